/*
 * Looks up the city station list and the empty-state layout by id under the root when built;
 * StationFragment shows the empty state only on a fetch error.
 */
package com.jalnodex.reservoirapp.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.jalnodex.reservoirapp.R

/**
 * The binding of fragment_station, as data binding generates it.
 */
class FragmentStationBinding(root: View) : ViewDataBinding(root) {
    val stationRecyclerView: RecyclerView = root.findViewById(R.id.station_recycler_view)
    val includeEmptyStatesLayout: View = root.findViewById(R.id.include_empty_states_layout)
}
