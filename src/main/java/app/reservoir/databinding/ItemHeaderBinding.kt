/*
 * Looks up a group header's title text and its nested RecyclerView by id under the root, once,
 * when the binding is built.
 */
package app.reservoir.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.reservoir.R

/**
 * The binding of item_header, as data binding generates it.
 */
class ItemHeaderBinding(root: View) : ViewDataBinding(root) {
    val tvHeader: TextView = root.findViewById(R.id.tv_header)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
}
