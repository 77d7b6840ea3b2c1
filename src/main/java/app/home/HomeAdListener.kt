package app.home

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.jalnodex.reservoirapp.view.ui.home.HomeFragment

    class HomeAdListener(private val fragment: HomeFragment) : FullScreenContentCallback() {
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        }

        override fun a() {
        }

        /**
         * Clears the fragment's ad after c(). A failed show leaves it set.
         */
        override fun c() {
            fragment.interstitialAd = null
        }
    }
