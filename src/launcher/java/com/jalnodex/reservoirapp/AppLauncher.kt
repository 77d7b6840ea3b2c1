/*
 * Drives the app headlessly under Robolectric. It points the API property at a local
 * OpenDataServer over stubs/server, builds MainActivity, then visits each bottom-navigation tab in
 * menu order and prints that screen. Each tab gets about four seconds of main-looper time before
 * printShown walks the view tree from the binding's root.
 */
package com.jalnodex.reservoirapp

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import me.itangqi.waveloadingview.WaveLoadingView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.OpenDataServer
import java.io.File
import java.time.Duration

/**
 * The app's start on this machine: MainActivity in Robolectric, fetching from the open-data API
 * stand-in (stubs/server), and each tab's screen printed in turn: the action bar title and the texts
 * that show. Run by the README's start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class AppLauncher {

    @Test
    fun launch() {
        // Set before the activity is built, so the URL is in place before any startup code runs.
        System.setProperty("reservoir.api.url", OpenDataServer(File("stubs/server")).baseUrl)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.binding.navView.menu
        for (tab in 0 until menu.size()) {
            activity.binding.navView.selectedItemId = menu.getItem(tab).itemId
            // Forty rounds of 100 ms looper time plus a 50 ms real sleep. That gives posted work 4
            // s of clock time and gives results from other threads about 2 s to arrive.
            repeat(40) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
            // A null title prints as "null".
            println("==== ${activity.supportActionBar?.title} ====")
            printShown(activity.binding.root)
        }
    }

    private fun printShown(view: View) {
        // Skips a view that is hidden or wholly clipped, and its whole subtree with it.
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        // Walks depth-first in child order. TextView is checked first, so buttons print too, and
        // views of any other kind print nothing.
        when (view) {
            is TextView -> if (view.text.isNotEmpty()) println(view.text)
            is WaveLoadingView -> println("${view.bottomTitle} ${view.getCenterTitle() ?: ""}")
            is ViewGroup -> for (i in 0 until view.childCount) printShown(view.getChildAt(i))
        }
    }
}
