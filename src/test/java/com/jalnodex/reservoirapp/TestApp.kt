/*
 * Shared helpers for the Robolectric tests. TestApi writes the served JSON into a temporary folder
 * that OpenDataServer reads on each request. startApp serves the rows first and then builds
 * MainActivity, so reservoir.api.url is set before the app reads it. idle and waitFor advance the
 * main looper so that posted work and background fetches land before assertions.
 */
package com.jalnodex.reservoirapp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.OpenDataServer
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** Two reservoirs of the station list: 翡翠水庫 at 25 % (250 of 1000), 曾文水庫 at 50 %. */
const val INFO_ROWS = """{"reservoirIdentifier": "10101", "effectiveWaterStorageCapacity": "250", "observationTime": "2026-12-15T08:00:00"},
    {"reservoirIdentifier": "30502", "effectiveWaterStorageCapacity": "5000", "observationTime": "2026-12-15T08:00:00"}"""
/**
 * The inflow of 30502 is an empty string, so a blank figure reaches the app.
 */
const val WORK_ROWS = """{"reservoirIdentifier": "10101", "capacity": "1000", "inflow": "12.5"},
    {"reservoirIdentifier": "30502", "capacity": "10000", "inflow": ""}"""

/** The open-data stand-in that RetrofitClient is pointed at, serving what each test writes. */
object TestApi {
    /**
     * The whole run uses one folder: files written by one test stay until a later serve overwrites
     * or deletes them.
     */
    private val dir: File = Files.createTempDirectory("open-data").toFile()

    init {
        System.setProperty("reservoir.api.url", OpenDataServer(dir).baseUrl)
    }

    /** Serves these rows of the info and work data sets; null answers 404. */
    fun serve(info: String?, work: String?) {
        for ((set, rows) in listOf("1602CA19-B224-4CC3-AA31-11B1B124530F" to info, "50C8256D-30C5-4B8D-9B84-2E14D5C6DF71" to work)) {
            val file = File(dir, "$set.json")
            // The rows are bare comma-separated objects, so the brackets make them the
            // responseData array; INFO_ROWS becomes an array of two.
            if (rows == null) file.delete() else file.writeText("""{"responseData": [$rows]}""")
        }
    }
}

fun startApp(info: String?, work: String?): MainActivity {
    TestApi.serve(info, work)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

/** Runs the main looper until the fetches on other threads have made the condition true. */
fun waitFor(condition: () -> Boolean) {
    // It makes at most 500 rounds before failing: 25 s of looper time and 10 s of real sleep.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        Thread.sleep(20)
    }
    fail("condition not met")
}

/** The destination on screen. */
val MainActivity.screen: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

fun MainActivity.showTab(id: Int): Fragment {
    binding.navView.selectedItemId = id
    idle()
    return screen
}

/** The first wave cell of a grouped list: the first child of the first header's grid. */
fun firstCell(groups: ViewGroup): View = (groups.getChildAt(0) as ViewGroup).findViewById<ViewGroup>(R.id.recycler_view).getChildAt(0)
