package app.home

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.jalnodex.reservoirapp.view.ui.home.HomeFragment

    class HomeAdListener(private val fragment: HomeFragment) : FullScreenContentCallback() {
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        }

        override fun onAdDismissedFullScreenContent() {
        }

        /**
         * Clears the fragment's ad once it has been shown. A failed show leaves it set.
         */
        override fun onAdShowedFullScreenContent() {
            fragment.interstitialAd = null
        }
    }
