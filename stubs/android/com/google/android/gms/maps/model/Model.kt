// Stand-in for the Google Maps SDK's model classes (see ../Maps.kt).
package com.google.android.gms.maps.model

import android.graphics.Bitmap

/**
 * Values stay as given, while the library's LatLng clamps latitude to ±90 and wraps longitude into
 * -180 to 180.
 */
data class LatLng(val latitude: Double, val longitude: Double)

class BitmapDescriptor internal constructor(val bitmap: Bitmap?)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)

    /** The default marker has no image of its own here: the marker shows its title alone. */
    @JvmStatic
    fun defaultMarker() = BitmapDescriptor(null)
}

class MarkerOptions {
    var title: String? = null
        private set
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun title(title: String?) = apply { this.title = title }
    fun position(latLng: LatLng) = apply { position = latLng }
    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
}

class Marker internal constructor() {
    var tag: Any? = null
}
