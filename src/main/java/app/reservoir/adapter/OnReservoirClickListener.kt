/*
 * Receives the station whose row was tapped in ReservoirAdapter.
 */
package app.reservoir.adapter

import com.jalnodex.reservoirapp.model.BasicInfo

interface OnReservoirClickListener{
    fun onItemClick(info: BasicInfo)
}
