/*
 * Handles the reservoir work result for the map, holding the station list passed from
 * StationInfoObserver. A success launches StationDataLoader, and an error hides the map view and
 * shows the empty-state layout.
 */
package app.map

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.reservoir.result.Resource
import com.jalnodex.reservoirapp.model.ReservoirInfo
import com.jalnodex.reservoirapp.model.ReservoirWork
import kotlinx.coroutines.launch

class MapDataObserver(
    val stations: List<ReservoirInfo.ResponseData>?,
    val parent: StationInfoObserver,
) : Observer<Resource<ReservoirWork>> {
    override fun onChanged(response: Resource<ReservoirWork>?) {
        if (response == null) return
        when (response.status) {
            Resource.Status.SUCCESS -> {
                // Launched in the fragment's lifecycleScope because load suspends, so the work is
                // cancelled with the fragment's lifecycle.
                parent.mapsFragment.lifecycleScope.launch {
                    StationDataLoader(response,
                        this@MapDataObserver
                    ).load()
                }
            }

            Resource.Status.ERROR -> {
                parent.mapsFragment.mapFragment.view?.visibility =
                    View.GONE
                parent.mapsFragment.dataBinding.includeEmptyStatesLayout.visibility = View.VISIBLE
            }

            else -> {}
        }
    }
}
