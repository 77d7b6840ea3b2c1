/*
 * Shows a list of groups, each row binding its header name and a nested two-column grid that lists
 * that group's stations through a new ReservoirAdapter. The one listener given to this adapter is
 * passed to every nested adapter, so a tap on any station in any group reaches the same receiver.
 * Callers assign listGroup from outside, and nothing here calls a notify method when it changes.
 */
package app.reservoir.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reservoir.R
import app.reservoir.databinding.ItemHeaderBinding
import com.jalnodex.reservoirapp.model.GroupEntity

class GroupAdapter(private val listener: OnReservoirClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listGroup = listOf<GroupEntity>()

    override fun getItemCount(): Int {
        return if (listGroup.isEmpty()) 0 else listGroup.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates a GroupViewHolder.
        val vh = holder as GroupViewHolder
        val it = listGroup[position]

        vh.binding.tvHeader.text = it.headerName

        // Recycler View Settings
        vh.binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(vh.binding.root.context, 2)
            // A fresh layout manager and adapter are set on every bind, so a recycled row drops
            // the stations of the group it showed before.
            adapter = ReservoirAdapter(it.children, listener)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemHeaderBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_header, parent, false
        )
        return GroupViewHolder(binding)
    }

    class GroupViewHolder(val binding: ItemHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
