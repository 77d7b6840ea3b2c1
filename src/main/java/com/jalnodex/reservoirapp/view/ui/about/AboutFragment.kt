/*
 * Inflates the about layout. On each review tap it creates a ReviewManager and hands the
 * asynchronous request's result to ReviewRequestListener together with that same manager.
 * AboutTest expects a failed request to be recorded with Crashlytics and a completed flow to clear
 * the stored check flag.
 */
package com.jalnodex.reservoirapp.view.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.review.ReviewRequestListener
import com.google.android.play.core.review.ReviewManagerFactory
import com.jalnodex.reservoirapp.R
import com.jalnodex.reservoirapp.databinding.FragmentAboutBinding

/**
 * The app's name and a button that asks Google Play for an in-app review.
 */
class AboutFragment : Fragment() {

    /**
     * Assigned in onCreateView; onViewCreated relies on that order.
     */
    lateinit var dataBinding: FragmentAboutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dataBinding.btnReview.setOnClickListener {
            val reviewManager = ReviewManagerFactory.create(requireContext())
            reviewManager.requestReviewFlow().addOnCompleteListener(ReviewRequestListener(this, reviewManager))
        }
    }
}
