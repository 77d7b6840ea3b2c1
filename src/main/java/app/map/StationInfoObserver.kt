/*
 * First stage of the map's data chain. On a successful station info result, it subscribes a
 * MapDataObserver to the view model's reservoir work data and passes along the station list. On
 * error it hides the map view and shows the empty-state layout.
 */
package app.map

import android.view.View
import androidx.lifecycle.Observer
import app.reservoir.result.Resource
import com.jalnodex.reservoirapp.model.ReservoirInfo
import com.jalnodex.reservoirapp.view.ui.map.MapsFragment

class StationInfoObserver(val mapsFragment: MapsFragment) :
    Observer<Resource<ReservoirInfo>> {
    override fun onChanged(response: Resource<ReservoirInfo>?) {
        if (response == null) return
        when (response.status) {
            Resource.Status.SUCCESS -> {
                val stations = response.data?.responseData
                // The work observer is tied to viewLifecycleOwner, so it is removed when the
                // fragment's view is destroyed.
                mapsFragment.viewModel.getReservoirWork().observe(
                    mapsFragment.viewLifecycleOwner, MapDataObserver(
                        stations,
                        this@StationInfoObserver
                    )
                )
            }

            Resource.Status.ERROR -> {
                mapsFragment.mapFragment.view?.visibility =
                    View.GONE
                mapsFragment.dataBinding.includeEmptyStatesLayout.visibility = View.VISIBLE
            }

            else -> {}
        }
    }
}
