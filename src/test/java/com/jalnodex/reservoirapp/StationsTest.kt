/*
 * Robolectric tests of the station list tab. With the shared rows served, stations come grouped
 * under city headers and a tap on the first wave cell opens the detail screen. With nothing
 * served, the empty state shows.
 */
package com.jalnodex.reservoirapp

import android.view.View
import com.jalnodex.reservoirapp.view.ui.detail.ReservoirDetailFragment
import com.jalnodex.reservoirapp.view.ui.station.StationFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StationsTest {

    @Test
    fun groupsByCityInOrderOfFirstCodeAndTapOpensDetail() {
        val activity = startApp(INFO_ROWS, WORK_ROWS)
        val stations = activity.showTab(R.id.stationFragment) as StationFragment
        // The groups fill in only after the fetch on another thread, so the looper runs until they
        // appear.
        waitFor { stations.groupAdapter!!.listGroup.isNotEmpty() }
        val groups = stations.groupAdapter!!.listGroup
        assertEquals(listOf("新北市", "桃園市", "新竹縣", "苗栗縣", "臺中市", "南投縣", "嘉義縣", "臺南市", "高雄市", "屏東縣"), groups.map { it.headerName })
        assertEquals(listOf("永和山水庫", "鯉魚潭水庫"), groups[3].children.map { it.stationName })
        // Group 6 is 嘉義縣. Its first station carries the text 5000 from the info row of 30502.
        assertEquals("5000", groups[6].children[0].reservoirInfo!!.effectiveWaterStorageCapacity)

        // Lets the RecyclerView lay out, so firstCell finds a child to click.
        idle()
        firstCell(stations.dataBinding.stationRecyclerView).performClick()
        idle()
        assertEquals("翡翠水庫", (activity.screen as ReservoirDetailFragment).dataBinding.txtStationName.text.toString())
    }

    @Test
    fun serverErrorShowsEmptyState() {
        val stations = startApp(null, null).showTab(R.id.stationFragment) as StationFragment
        waitFor { stations.dataBinding.includeEmptyStatesLayout.visibility == View.VISIBLE }
    }
}
