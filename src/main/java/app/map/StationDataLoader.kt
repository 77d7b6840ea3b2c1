/*
 * Attaches station info and work data to the entries of MapsFragment.stationList by station
 * number. Once the map is ready, it builds the cluster manager and shows the stations as clustered
 * markers. MapDataObserver creates one loader per successful work result, and the loader reaches
 * the fragment and the station list through that observer.
 */
package app.map

import app.reservoir.result.Resource
import com.google.maps.android.clustering.ClusterManager
import com.jalnodex.reservoirapp.model.BasicInfo
import com.jalnodex.reservoirapp.model.ReservoirWork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.reservoir.map.StationMarkerRenderer

class StationDataLoader(private val response: Resource<ReservoirWork>,
                        private val observer: MapDataObserver
) {
    /**
     * Called from the fragment's lifecycleScope, whose main dispatcher is what the map and cluster
     * calls below run on.
     */
    suspend fun load() {
        // Matching runs on Dispatchers.Default, and the map calls after this block run back in the caller's
        // context.
        withContext(Dispatchers.Default) {
            for (basicInfo in observer.parent.mapsFragment.stationList) {
                // Only overwrite when a matching entry exists
                observer.stations?.firstOrNull { it.reservoirIdentifier == basicInfo.stationNo }
                    ?.let { basicInfo.reservoirInfo = it }
                // Work data follows the same rule: a station with no matching identifier keeps its
                // earlier reservoirWork, and a null response list leaves every entry untouched.
                response.data?.responseData?.firstOrNull { it.reservoirIdentifier== basicInfo.stationNo }
                    ?.let { basicInfo.reservoirWork = it }
            }
        }
        // If the map is not ready, the matched data is stored but this call draws no markers.
        if (observer.parent.mapsFragment.mapIsReady) {
            val stationList: List<BasicInfo> = observer.parent.mapsFragment.stationList
            // The renderer, click listener, items and camera-idle forwarding are set up only in
            // this branch, when no manager exists yet; with an existing manager this call only
            // updates the matched data.
            if (observer.parent.mapsFragment.clusterManager == null) {
                observer.parent.mapsFragment.clusterManager =
                    ClusterManager(observer.parent.mapsFragment.context,
                        observer.parent.mapsFragment.mMap)
                observer.parent.mapsFragment.clusterManager?.setOnClusterItemClickListener(
                    observer.parent.mapsFragment
                )
                observer.parent.mapsFragment.clusterManager?.apply {
                    setRenderer(
                        observer.parent.mapsFragment.context?.let {
                            StationMarkerRenderer(
                                it,
                                observer.parent.mapsFragment.mMap,
                                observer.parent.mapsFragment.clusterManager
                            )
                        }
                    )
                }
                observer.parent.mapsFragment.clusterManager?.clearItems()
                observer.parent.mapsFragment.clusterManager?.addItems(stationList)
                observer.parent.mapsFragment.clusterManager?.cluster()
                observer.parent.mapsFragment.mMap.setOnCameraIdleListener(
                    MapCameraIdleListener(
                        observer.parent.mapsFragment
                    )
                )
            }
        }
    }
}
