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
import app.reservoir.NavHostNavigator
import app.reservoir.core.databinding.ActivityMainBinding
import b.a.b.a.g.h_2
import c.l.f_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import d.b.b.b.a.t.c_2
import d.b.b.b.f.a.a00
import d.b.b.b.f.a.ap
import d.b.b.b.f.a.bp
import d.b.b.b.f.a.bq
import d.b.b.b.f.a.f00
import d.b.b.b.f.a.g90
import d.b.b.b.f.a.jq
import d.b.b.b.f.a.nm
import d.b.b.b.f.a.zo
import java.lang.ref.WeakReference
import java.util.Objects

class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first, so the content frame looked up below already holds its views
        // for binding.
        setContentView(R.layout.activity_main)
        // Bind the views that the layout added to the content frame
        val contentView: ViewGroup? = window.decorView.findViewById(android.R.id.content)
        val viewDataBinding: ViewDataBinding = f_2.b(null, contentView, 0, R.layout.activity_main)
        binding = viewDataBinding as ActivityMainBinding

        // From here binding.root is the content view, so later view lookups search its tree.
        setContentView(binding.root)

        //  Set up Ads
        val initializationListener = c_2 { }
        val adsManager: bp = bp.a()
        // Start the ads SDK once; while it is starting, only queue the listener
        synchronized(adsManager.b) {
            if (adsManager.d_5) {
                bp.a().a_4.add(initializationListener)
            } else if (adsManager.e) {
                adsManager.c()
            } else {
                // The flag is set before the calls that can throw, so after a RemoteException it
                // stays true and later calls only queue their listener.
                adsManager.d_5 = true
                bp.a().a_4.add(initializationListener)
                try {
                    // The a00 instance is created once and reused on later starts.
                    if (a00.b == null) {
                        a00.b = a00()
                    }
                    a00.b.a(this, null)
                    adsManager.d(this)
                    adsManager.c_4.d3(ap(adsManager))
                    adsManager.c_4.K2(f00())
                    adsManager.c_4.b()
                    adsManager.c_4.F2(null, d.b.b.b.d.d_2<Any?>(null))
                    Objects.requireNonNull(adsManager.f)
                    Objects.requireNonNull(adsManager.f)
                    jq.a(this)
                    val flag: bq<Boolean> = jq.c3
                    // The listener is posted only when the flag is false and b() does not end in
                    // "0"; otherwise it stays queued.
                    if (!nm.d.c.a(flag) && !adsManager.b().endsWith("0")) {
                        adsManager.g = zo(adsManager)
                        g90.b.post { adsManager.zzp(initializationListener) }
                    }
                } catch (e: RemoteException) {
                    // Initialization failures are ignored
                }
            }
        }

        val adRequest = d.b.b.b.a.e_2(d.b.b.b.a.e_2.a())
        binding.adView.a(adRequest)

        val navHostView: View
        // requireViewById exists only from API 28; older versions throw the same exception by hand
        // when the id is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            navHostView = this@MainActivity.requireViewById(R.id.nav_host_fragment)
        } else {
            navHostView = this@MainActivity.findViewById<View?>(R.id.nav_host_fragment) ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
        }

        val navController: NavController? = h_2.t(navHostView)
        if (navController == null) {
            throw IllegalStateException("Activity " + this.toString() + " does not have a NavController set on " + R.id.nav_host_fragment)
        }

        // Throws NullPointerException if no fragment holds this id.
        val navHostFragment: Fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val childManager: FragmentManager = navHostFragment.childFragmentManager
        val hostNavigator: NavHostNavigator = NavHostNavigator(
            this, childManager,
            R.id.nav_host_fragment
        )
        navController.k.a(hostNavigator)

        navController.h(R.navigation.reservoir, null)

        //  Set up Action Bar
        val set = setOf<Int>(
            R.id.navigation_home,
            R.id.navigation_temperature,
            R.id.navigation_current,
            R.id.navigation_water_level,
            R.id.navigation_rain
        )
        val fallbackOnNavigateUp: () -> Boolean = AlwaysFalse
        // A mutable copy is handed on, leaving set itself untouched.
        val topLevelDestinations: MutableSet<Int> = HashSet()
        topLevelDestinations.addAll(set)
        val appBarConfiguration = c.s.s.c_2(topLevelDestinations, null, fallbackOnNavigateUp, null)
        navController.addOnDestinationChangedListener(c.s.s.b_2(this, appBarConfiguration))

        // Set up navigation menu
        val navView: BottomNavigationView = binding.navView
        navView.setOnNavigationItemSelectedListener(c.s.s.d_2(navController))

        // Only a weak reference is kept, so the listener does not keep navView from being
        // collected.
        val weakReference: WeakReference<BottomNavigationView>? = WeakReference<BottomNavigationView>(navView)
        navController.addOnDestinationChangedListener(c.s.s.e_2(weakReference, navController))
    }
}
