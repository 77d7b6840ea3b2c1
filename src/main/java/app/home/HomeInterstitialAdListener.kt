/*
 * Keeps HomeFragment.interstitialAd in step with the latest interstitial load: a loaded ad is
 * stored on the fragment, and a failed load clears it to null.
 */
package app.home

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.jalnodex.reservoirapp.view.ui.home.HomeFragment

    class HomeInterstitialAdListener(private val fragment: HomeFragment) : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            fragment.interstitialAd = null
        }

        override fun onAdLoaded(ad: InterstitialAd) {
            fragment.interstitialAd = ad
        }
    }
