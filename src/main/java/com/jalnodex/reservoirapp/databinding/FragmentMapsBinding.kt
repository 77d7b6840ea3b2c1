/*
 * Looks up the map screen's empty-state layout and bottom sheet by id under the root when built,
 * along with the sheet's name text, figures text and detail button.
 */
package com.jalnodex.reservoirapp.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.jalnodex.reservoirapp.R

/**
 * The binding of fragment_maps, as data binding generates it.
 */
class FragmentMapsBinding(root: View) : ViewDataBinding(root) {
    val includeEmptyStatesLayout: View = root.findViewById(R.id.include_empty_states_layout)
    /**
     * MapsFragment attaches a BottomSheetBehavior to this layout and starts it hidden.
     */
    val bottomSheet: LinearLayout = root.findViewById(R.id.bottom_sheet)
    /**
     * Filled, together with the figures text, each time a marker is tapped.
     */
    val txtStationName: TextView = root.findViewById(R.id.txt_station_name)
    val txtStationFigures: TextView = root.findViewById(R.id.txt_station_figures)
    val btnDetail: Button = root.findViewById(R.id.btn_detail)
}
