/*
 * Completion callback for a review info request from the About screen. On success with a non-null
 * ReviewInfo and an attached activity, it launches the in-app review flow. When that flow
 * finishes, it stores false under "check" in the app's private preferences. A failed request is
 * reported to Crashlytics and nothing else happens.
 */
package app.review

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnodex.reservoirapp.view.ui.about.AboutFragment

class ReviewRequestListener(private val fragment: AboutFragment, private val reviewManager: ReviewManager) :
    OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = task.result
            if (reviewInfo != null) {
                // Without an attached activity the flow cannot launch, so the review is skipped
                // and the flag stays unchanged.
                val activity = fragment.activity
                if (activity != null) {
                    val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                    // The flag is written on any completion of the flow, whatever the task's
                    // outcome.
                    flow.addOnCompleteListener {
                        // The flow has finished
                        fragment.requireContext()
                            .getSharedPreferences("com.example.reservoirapp", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("check", false)
                            .apply()
                    }
                }
            }
        } else {
            task.exception?.let {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }
    }
}
