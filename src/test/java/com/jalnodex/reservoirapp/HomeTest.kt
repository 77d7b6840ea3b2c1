/*
 * Exercises the home screen against served rows. It covers grouping by region, a cell's wave, band
 * and date, the ad-then-detail tap, and recovery from a server error by pulling down. It also
 * covers the band and percent for each storage level, and how GroupDataObserver matches rows to
 * stations. startApp with null rows gets a server error, and TestApi.serve switches the data
 * mid-test.
 */
package com.jalnodex.reservoirapp

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.GroupDataObserver
import app.reservoir.adapter.OnReservoirClickListener
import app.reservoir.adapter.ReservoirAdapter
import app.reservoir.result.Resource
import com.jalnodex.reservoirapp.model.BasicInfo
import com.jalnodex.reservoirapp.model.ReservoirInfo
import com.jalnodex.reservoirapp.model.ReservoirWork
import com.jalnodex.reservoirapp.view.ui.detail.ReservoirDetailFragment
import com.jalnodex.reservoirapp.view.ui.home.HomeFragment
import me.itangqi.waveloadingview.WaveLoadingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun showsRegionsOfCellsAndTapShowsAdAndOpensDetail() {
        val activity = startApp(INFO_ROWS, WORK_ROWS)
        val home = activity.screen as HomeFragment
        // Data arrives from another thread, so the test polls instead of asserting at once.
        waitFor { home.groupAdapter!!.listGroup.isNotEmpty() }
        val groups = home.groupAdapter!!.listGroup
        assertEquals(listOf("北部", "中部", "南部"), groups.map { it.headerName })
        assertEquals(listOf("翡翠水庫", "石門水庫", "寶山第二水庫", "永和山水庫"), groups[0].children.map { it.stationName })
        assertEquals(listOf("曾文水庫", "南化水庫", "阿公店水庫", "牡丹水庫"), groups[2].children.map { it.stationName })

        // Lets the RecyclerView lay out its cells before one is read.
        idle()
        val cell = firstCell(home.dataBinding.groupRecyclerView)
        val wave = cell.findViewById<WaveLoadingView>(R.id.wave_view)
        assertEquals("翡翠水庫", wave.bottomTitle)
        assertEquals("25.00%", wave.getCenterTitle())
        assertEquals(R.drawable.img_water_weight_orange, shadowOf(cell.findViewById<ImageView>(R.id.img_wave_borderOval).drawable).createdFromResId)
        assertEquals("2026-12-15", cell.findViewById<TextView>(R.id.txt_UpdateTime).text.toString())
        // The interstitial has loaded by now, so the tap below will show it.
        assertNotNull(home.interstitialAd)

        cell.performClick()
        idle()
        // Showing the ad clears the field, so a second tap would show none.
        assertNull(home.interstitialAd)
        val detail = activity.screen as ReservoirDetailFragment
        assertEquals("水庫資訊", activity.supportActionBar!!.title.toString())
        assertEquals("翡翠水庫", detail.dataBinding.txtStationName.text.toString())
        // The figures text carries the served storage value.
        assertTrue(detail.dataBinding.txtStationFigures.text.contains("有效蓄水量：250 "))
    }

    @Test
    fun serverErrorShowsEmptyStateAndPullingDownFetchesAgain() {
        val activity = startApp(null, null)
        val home = activity.screen as HomeFragment
        waitFor { home.dataBinding.includeEmptyStatesLayout.visibility == View.VISIBLE }

        TestApi.serve(INFO_ROWS, WORK_ROWS)
        // A pull sets refreshing and, once its spinner animation ends, calls the layout's listener.
        val layout = home.dataBinding.homeSwipeRefreshLayout
        // Set first so the final assertion shows that the fetch turned the spinner off. The
        // private listener is then reached by reflection and called directly.
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { home.groupAdapter!!.listGroup.isNotEmpty() }
        assertFalse(layout.isRefreshing)
        // The empty state shown for the error is hidden again once data arrives.
        assertEquals(View.GONE, home.dataBinding.includeEmptyStatesLayout.visibility)
    }

    @Test
    fun cellBandFollowsTruncatedPercent() {
        val activity = startApp(null, null)
        // Storage over a capacity of 1000 gives 10.9%, 11.0%, 60.9% and 61.0%; the last station
        // has no capacity.
        val infos = listOf("109", "110", "609", "610").map { station(it, "1000") } + station("500", null)
        val adapter = ReservoirAdapter(infos, object : OnReservoirClickListener { override fun onItemClick(info: BasicInfo) {} })
        val cells = infos.indices.map { adapter.onCreateViewHolder(FrameLayout(activity), 0).also { holder -> adapter.onBindViewHolder(holder, it) }.itemView }
        // The band changes between 10.9% and 11.0% and again between 60.9% and 61.0%, and a
        // missing capacity shows blue like 61.0%.
        assertEquals(listOf("yellow", "orange", "green", "blue", "blue").map { "img_water_weight_$it" },
            cells.map { activity.resources.getResourceEntryName(shadowOf(it.findViewById<ImageView>(R.id.img_wave_borderOval).drawable).createdFromResId) })
        // Known percents print with two decimals; a missing capacity prints 0.0%.
        assertEquals(listOf("10.90%", "11.00%", "60.90%", "61.00%", "0.0%"), cells.map { it.findViewById<WaveLoadingView>(R.id.wave_view).getCenterTitle() })
        // Bound first to a full row so its texts are filled before the rebind.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0).apply { adapter.onBindViewHolder(this, 0) }
        infos[1].reservoirWork = null
        // Rebinding to a station without work must blank the three texts and reset the percent
        // rather than keep the earlier row's values.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(listOf("0.0%", "", "", ""), listOf(holder.itemView.findViewById<WaveLoadingView>(R.id.wave_view).getCenterTitle()) +
            listOf(R.id.txt_EffectiveStorage, R.id.txt_Inflow, R.id.txt_UpdateTime).map { holder.itemView.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun groupDataObserverMatchesByStationNoAndGroupsByRegion() {
        val home = startApp(null, null).screen as HomeFragment
        // Shimen's stationNo 10201 matches the second info row and the work row; zengwen's 30502
        // matches neither.
        val shimen = station("0", "0").copy(stationName = "石門水庫", stationNo = "10201")
        val zengwen = station("0", "0").copy(stationName = "曾文水庫", stationNo = "30502")
        home.basicInfos = listOf(shimen, zengwen, station("0", "0"))
        // The first row carries the name, not the number, so a match by name would pick it
        // instead.
        val infos = mutableListOf(ReservoirInfo.ResponseData("石門水庫", "1", null), ReservoirInfo.ResponseData("10201", "2", null))
        val work = ReservoirWork(mutableListOf(ReservoirWork.ResponseData("10201", "3", "4")))
        GroupDataObserver(infos, HomeFragment.ReservoirInfoObserver(home)).onChanged(Resource(Resource.Status.SUCCESS, work, null))

        assertEquals(infos[1], shimen.reservoirInfo)
        assertEquals(work.responseData!![0], shimen.reservoirWork)
        // Unmatched stations end with null for both, even though station() gave them rows.
        assertEquals(null to null, zengwen.reservoirInfo to zengwen.reservoirWork)
        // Groups follow the three regions, and the third station falls in none of them.
        assertEquals(listOf(listOf(shimen), listOf(), listOf(zengwen)), home.groupAdapter!!.listGroup.map { it.children })
    }

    /**
     * Only storage and capacity vary; inflow is 1, and the info row carries a fixed update date.
     */
    private fun station(storage: String, capacity: String?) = BasicInfo("0", "", null, null, "水庫", "0",
        ReservoirWork.ResponseData("0", capacity, "1"), ReservoirInfo.ResponseData("0", storage, "2026-12-15"))
}
