/*
 * Checks both ends of the in-app review request. A tap whose request fails must leave exactly one
 * ReviewException in Crashlytics, and a flow completed through FakeReviewManager must clear the
 * check flag.
 */
package com.jalnodex.reservoirapp

import android.content.Context
import app.review.ReviewRequestListener
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnodex.reservoirapp.view.ui.about.AboutFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutTest {

    @Test
    fun failedReviewRequestIsRecordedWithCrashlytics() {
        // Null rows, as in HomeTest's error case; the about screen needs no reservoir data.
        val about = startApp(null, null).showTab(R.id.aboutFragment) as AboutFragment
        val recorded = FirebaseCrashlytics.getInstance().recordedExceptions
        // Cleared first so that only what this click causes is counted.
        recorded.clear()
        about.dataBinding.btnReview.performClick()
        waitFor { recorded.isNotEmpty() }
        // single() also fails the test if more than one exception was recorded.
        assertTrue(recorded.single() is ReviewException)
    }

    @Test
    fun completedReviewFlowClearsCheck() {
        val activity = startApp(null, null)
        val about = activity.showTab(R.id.aboutFragment) as AboutFragment
        val preferences = activity.getSharedPreferences("com.example.reservoirapp", Context.MODE_PRIVATE)
        // commit writes synchronously, so the flag is set before the flow starts.
        preferences.edit().putBoolean("check", true).commit()
        val reviewManager = FakeReviewManager(activity)
        reviewManager.requestReviewFlow().addOnCompleteListener(ReviewRequestListener(about, reviewManager))
        // The default of true keeps a missing key from passing.
        waitFor { !preferences.getBoolean("check", true) }
    }
}
