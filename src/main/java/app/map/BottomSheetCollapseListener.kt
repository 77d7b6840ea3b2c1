/*
 * Hides the maps fragment's bottom sheet whenever the map is tapped, doing nothing when the
 * fragment has no bottom sheet behavior.
 */
package app.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalnodex.reservoirapp.view.ui.map.MapsFragment

// 底部選單收合監聽器
class BottomSheetCollapseListener(private val fragment: MapsFragment) : GoogleMap.OnMapClickListener {
    override fun onMapClick(latLng: LatLng) {
        // 點擊地圖時變更底部選單狀態
        fragment.bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
    }
}
