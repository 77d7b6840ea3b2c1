/*
 * Looks up the about screen's review button by id under the root when built; AboutFragment
 * attaches its click handler.
 */
package com.jalnodex.reservoirapp.databinding

import android.view.View
import android.widget.Button
import androidx.databinding.ViewDataBinding
import com.jalnodex.reservoirapp.R

/**
 * The binding of fragment_about, as data binding generates it.
 */
class FragmentAboutBinding(root: View) : ViewDataBinding(root) {
    val btnReview: Button = root.findViewById(R.id.btn_review)
}
