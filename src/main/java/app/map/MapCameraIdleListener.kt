/*
 * Forwards map camera-idle events to the fragment's cluster manager, doing nothing while that
 * manager is null.
 */
package app.map

import com.google.android.gms.maps.GoogleMap
import com.jalnodex.reservoirapp.view.ui.map.MapsFragment

class MapCameraIdleListener(private val fragment: MapsFragment) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        fragment.clusterManager?.onCameraIdle()
    }
}
