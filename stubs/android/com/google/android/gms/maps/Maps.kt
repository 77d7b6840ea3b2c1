// Stand-in for the Google Maps SDK (play-services-maps cannot make a map without Google Play
// services): the map is a plain area that lists each marker as a tappable view labelled with its
// title. A tap on the area is a map click at the LatLng that its position maps to.
package com.google.android.gms.maps

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class SupportMapFragment : Fragment() {
    private var map: GoogleMap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFB3E5FC.toInt())
            map = GoogleMap(this)
        }

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { map?.let(callback::onMapReady) }
    }
}

class GoogleMap internal constructor(private val area: LinearLayout) {
    private var markerClickListener: OnMarkerClickListener? = null
    private var touchX = 0f
    private var touchY = 0f

    fun addMarker(options: MarkerOptions): Marker {
        val marker = Marker()
        area.addView(TextView(area.context).apply {
            text = options.title
            setPadding(16, 16, 16, 16)
            setCompoundDrawablesWithIntrinsicBounds(options.icon?.bitmap?.let { BitmapDrawable(resources, it) }, null, null, null)
            // The listener's Boolean is ignored here, while in the library a false return also
            // centres the camera and opens the info window.
            setOnClickListener { markerClickListener?.onMarkerClick(marker) }
        })
        return marker
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener) {
        markerClickListener = listener
    }

    fun setOnMapClickListener(listener: OnMapClickListener) {
        area.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) { touchX = event.x; touchY = event.y }
            false
        }
        area.setOnClickListener {
            val width = area.width.coerceAtLeast(1)
            val height = area.height.coerceAtLeast(1)
            // A straight linear map of the area onto the globe, with the top edge at 90 and the
            // left edge at -180, not the camera projection the library uses.
            listener.onMapClick(LatLng(90.0 - 180.0 * touchY / height, 360.0 * touchX / width - 180.0))
        }
    }

    /** The camera never moves here, so it is idle once the listener is set. */
    fun setOnCameraIdleListener(listener: OnCameraIdleListener) {
        area.post { listener.onCameraIdle() }
    }

    interface OnMapClickListener {
        fun onMapClick(latLng: LatLng)
    }

    interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }
}
