// Stand-in for the utility library's DefaultClusterRenderer (see ../Clustering.kt): it renders one
// marker per item through its two hooks.
package com.google.maps.android.clustering.view

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

open class DefaultClusterRenderer<T : ClusterItem>(
    context: Context,
    private val map: GoogleMap,
    clusterManager: ClusterManager<T>?
) {
    protected open fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {}

    protected open fun onClusterItemRendered(clusterItem: T, marker: Marker) {}

    /**
     * Not in the library's API: ClusterManager.cluster calls it once for each item it draws.
     */
    internal fun render(item: T): Marker {
        val options = MarkerOptions().position(item.getPosition()!!).title(item.getTitle())
        onBeforeClusterItemRendered(item, options)
        return map.addMarker(options).also { onClusterItemRendered(item, it) }
    }
}
