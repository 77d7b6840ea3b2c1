/*
 * Looks up the home screen's pull-to-refresh layout, grouped list and empty-state layout by id
 * under the root, once, when built.
 */
package com.jalnodex.reservoirapp.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalnodex.reservoirapp.R

/**
 * The binding of fragment_home, as data binding generates it.
 */
class FragmentHomeBinding(root: View) : ViewDataBinding(root) {
    val homeSwipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.home_swipe_refresh_layout)
    val groupRecyclerView: RecyclerView = root.findViewById(R.id.group_recycler_view)
    /**
     * Kept as a plain View; HomeFragment only makes it visible when a fetch fails.
     */
    val includeEmptyStatesLayout: View = root.findViewById(R.id.include_empty_states_layout)
}
