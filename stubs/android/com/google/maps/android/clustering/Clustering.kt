// Stand-in for the clustering classes of the Google Maps SDK's utility library (android-maps-utils,
// not served without the Maps SDK): ClusterManager clusters nothing. cluster() draws one marker per
// item that has a position, through the renderer's hooks, and marker taps reach the item listener.
package com.google.maps.android.clustering

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.view.DefaultClusterRenderer

interface ClusterItem {
    fun getPosition(): LatLng?
    fun getTitle(): String?
    fun getSnippet(): String?
}

class ClusterManager<T : ClusterItem>(context: Context?, map: GoogleMap) : GoogleMap.OnMarkerClickListener {
    private val items = mutableListOf<T>()
    private val markers = mutableMapOf<Marker, T>()
    private var renderer: DefaultClusterRenderer<T>? = null
    private var itemClickListener: OnClusterItemClickListener<T>? = null

    init {
        map.setOnMarkerClickListener(this)
    }

    fun setRenderer(renderer: DefaultClusterRenderer<T>?) {
        this.renderer = renderer
    }

    fun setOnClusterItemClickListener(listener: OnClusterItemClickListener<T>) {
        itemClickListener = listener
    }

    fun clearItems() = items.clear()

    fun addItems(items: Collection<T>) = this.items.addAll(items)

    /** Draws the items that have a position and no marker yet. */
    fun cluster() {
        // Runs at once on the caller's thread and removes no markers, so cleared items keep
        // theirs; the library clusters in the background and redraws the set.
        for (item in items) {
            if (item.getPosition() != null && item !in markers.values) {
                renderer?.render(item)?.let { markers[it] = item }
            }
        }
    }

    fun onCameraIdle() = cluster()

    override fun onMarkerClick(marker: Marker): Boolean =
        markers[marker]?.let { itemClickListener?.onClusterItemClick(it) } ?: false

    fun interface OnClusterItemClickListener<T : ClusterItem> {
        fun onClusterItemClick(item: T): Boolean
    }
}
