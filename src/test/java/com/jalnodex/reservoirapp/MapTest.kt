/*
 * Robolectric tests of the map tab against the local open-data server. One test follows a station
 * from its marker, through the bottom sheet, to the detail screen. The other serves no data, so
 * both fetches get 404 and the empty state must replace the map.
 */
package com.jalnodex.reservoirapp

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalnodex.reservoirapp.view.ui.detail.ReservoirDetailFragment
import com.jalnodex.reservoirapp.view.ui.map.MapsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapTest {

    @Test
    fun markersSelectStationInSheetThatOpensDetail() {
        val activity = startApp(INFO_ROWS, WORK_ROWS)
        val map = activity.showTab(R.id.mapsFragment) as MapsFragment
        // The extra idle runs work still posted after the cluster manager appears, so the markers
        // exist before they are read.
        waitFor { map.clusterManager != null }
        idle()
        val area = map.mapFragment.view as ViewGroup
        val markers = (0 until area.childCount).map { area.getChildAt(it) as TextView }
        // 阿公店水庫 has no coordinates, so no marker.
        assertEquals(listOf("翡翠水庫", "石門水庫", "寶山第二水庫", "永和山水庫", "鯉魚潭水庫", "德基水庫", "日月潭水庫", "曾文水庫", "南化水庫", "牡丹水庫"),
            markers.map { it.text.toString() })

        // Index 7 is 曾文水庫, whose info row holds 5000.
        markers[7].performClick()
        idle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, map.bottomSheetBehavior!!.state)
        assertEquals("曾文水庫", map.dataBinding.txtStationName.text.toString())
        assertEquals(true, map.dataBinding.txtStationFigures.text.contains("有效蓄水量：5000 "))

        // No touch came first, so the click maps to LatLng(90.0, -180.0): touchY 0 gives 90 and
        // touchX 0 gives -180.
        area.performClick()
        idle()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, map.bottomSheetBehavior!!.state)

        // The station picked earlier stays bound after the sheet hides, so the button still opens
        // it.
        map.dataBinding.btnDetail.performClick()
        idle()
        assertEquals("曾文水庫", (activity.screen as ReservoirDetailFragment).dataBinding.txtStationName.text.toString())
    }

    @Test
    fun serverErrorHidesMapAndShowsEmptyState() {
        val map = startApp(null, null).showTab(R.id.mapsFragment) as MapsFragment
        waitFor { map.dataBinding.includeEmptyStatesLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, map.mapFragment.view!!.visibility)
    }
}
