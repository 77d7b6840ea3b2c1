/*
 * Sets up the app's single main screen. It inflates the layout, binds its views through data
 * binding, initializes mobile ads and loads a banner, then connects a NavController to the nav
 * host fragment. A FragmentNavigator is registered before the navigation graph is set, and the
 * action bar and bottom navigation are then linked to that controller. Each lookup in onCreate
 * throws rather than continuing if a required view, binding or fragment is missing.
 */
package com.jalnodex.reservoirapp

import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.reservoir.NoOpCallback
import app.reservoir.ProviderHolder
import app.reservoir.core.databinding.ActivityMainBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import java.lang.ref.WeakReference
import java.util.Objects

class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Bind the views that the layout added to the content frame
        val contentView: ViewGroup? = window.decorView.findViewById(android.R.id.content)
        // Binds the first child of the content frame, which is the root that setContentView just
        // inflated; either !! throws if there is no child or no binding for it.
        val viewDataBinding: ViewDataBinding = DataBindingUtil.bind(contentView!!.getChildAt(0))!!
        binding = viewDataBinding as ActivityMainBinding

        setContentView(binding.root)

        //  Set up Ads
        MobileAds.initialize(this, NoOpCallback)

        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)

        val navHostView: View
        // requireViewById exists only from API 28; the older branch reproduces its
        // throw-on-missing behaviour by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            navHostView = this@MainActivity.requireViewById(R.id.nav_host_fragment)
        } else {
            navHostView = this@MainActivity.findViewById<View?>(R.id.nav_host_fragment) ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
        }

        val navController: NavController? = Navigation.findNavController(navHostView)
        if (navController == null) {
            throw IllegalStateException("Activity " + this.toString() + " does not have a NavController set on " + R.id.nav_host_fragment)
        }

        val navHostFragment: Fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val childManager: FragmentManager = navHostFragment.childFragmentManager
        val hostNavigator = FragmentNavigator(
            this, childManager,
            R.id.nav_host_fragment
        )
        // The navigator must be registered before setGraph, so the graph's fragment destinations
        // can resolve to it.
        navController.navigatorProvider.addNavigator(hostNavigator)

        navController.setGraph(R.xml.reservoir, null)

        //  Set up Action Bar
        val set = setOf<Int>(
            R.id.navigation_home,
            R.id.navigation_temperature,
            R.id.navigation_current,
            R.id.navigation_water_level,
            R.id.navigation_rain
        )
        // When the controller cannot navigate up, this fallback returns false, so up navigation is
        // reported as not handled.
        val fallbackOnNavigateUp: () -> Boolean = AlwaysFalse
        val topLevelDestinations: MutableSet<Int> = HashSet()
        topLevelDestinations.addAll(set)
        // Top-level destinations show no Up arrow in the action bar.
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setFallbackOnNavigateUpListener(ProviderHolder(fallbackOnNavigateUp)).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        // Set up navigation menu
        val navView: BottomNavigationView = binding.navView
        // Selecting a bottom tab navigates to the matching destination, and the selected tab
        // follows later navigation.
        NavigationUI.setupWithNavController(navView, navController)
    }
}
