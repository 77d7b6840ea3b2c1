/*
 * Checks the start state: the home title, the four tab titles in menu order and the banner's text.
 * It then checks that picking the map tab changes the action bar title.
 */
package com.jalnodex.reservoirapp

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startsOnHomeWithTabsAndBannerAndMapTabChangesTitle() {
        val activity = startApp(null, null)
        val menu = activity.binding.navView.menu
        assertEquals("水庫水情", activity.supportActionBar!!.title.toString())
        // The order follows the bottom navigation menu.
        assertEquals(listOf("水庫水情", "地圖", "縣市測站", "關於"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertEquals("Test Ad", activity.binding.adView.text.toString())

        activity.showTab(R.id.mapsFragment)
        assertEquals("地圖", activity.supportActionBar!!.title.toString())
    }
}
