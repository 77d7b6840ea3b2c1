/*
 * Looks up the detail screen's name and figures texts by id under the root when built;
 * ReservoirDetailFragment fills both from its station argument.
 */
package com.jalnodex.reservoirapp.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.jalnodex.reservoirapp.R

/**
 * The binding of fragment_reservoir_detail, as data binding generates it.
 */
class FragmentReservoirDetailBinding(root: View) : ViewDataBinding(root) {
    val txtStationName: TextView = root.findViewById(R.id.txt_station_name)
    val txtStationFigures: TextView = root.findViewById(R.id.txt_station_figures)
}
