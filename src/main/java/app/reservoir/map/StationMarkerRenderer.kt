/*
 * Renders each BasicInfo cluster item as a marker titled with its station name and drawn with one
 * shared icon. DefaultClusterRenderer calls onBeforeClusterItemRendered to fill the marker options
 * before the marker is created, then onClusterItemRendered afterwards, which stores the item in
 * the marker's tag so it can be read back from the marker.
 */
package app.reservoir.map

import android.content.Context
import android.graphics.Canvas

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.createBitmap

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.jalnodex.reservoirapp.R
import com.jalnodex.reservoirapp.model.BasicInfo

class StationMarkerRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<BasicInfo>?
) : DefaultClusterRenderer<BasicInfo>(context, map, clusterManager) {

    // Falls back to the default marker when the drawable cannot be loaded
    private val bicycleIcon: BitmapDescriptor by lazy {
        ResourcesCompat.getDrawable(context.resources, R.drawable.baseline_bike_station, null)?.run {
            // The bitmap takes the drawable's intrinsic size, and the bounds cover the whole
            // canvas so the drawable fills it.
            val bitmap = createBitmap(intrinsicWidth, intrinsicHeight)
            val canvas = Canvas(bitmap)
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        } ?: BitmapDescriptorFactory.defaultMarker()
    }

    override fun onBeforeClusterItemRendered(
        item: BasicInfo,
        markerOptions: MarkerOptions
    ) {
        // Items without a position leave the options untouched, so title and icon are not set
        // either.
        val pos = item.getPosition() ?: return
        markerOptions.title(item.stationName)
            .position(pos)
            .icon(bicycleIcon)
    }

    override fun onClusterItemRendered(
        clusterItem: BasicInfo,
        marker: Marker
    ) {
        marker.tag = clusterItem
    }

}
