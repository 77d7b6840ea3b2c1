/*
 * Looks up the main layout's banner AdView and bottom navigation bar by id under the root, once,
 * when built. AppLauncher and the tests switch tabs through navView.
 */
package app.reservoir.core.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalnodex.reservoirapp.R

/**
 * The binding of activity_main, as data binding generates it.
 */
class ActivityMainBinding(root: View) : ViewDataBinding(root) {
    val adView: AdView = root.findViewById(R.id.adView)
    val navView: BottomNavigationView = root.findViewById(R.id.nav_view)
}
