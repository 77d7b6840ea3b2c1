// Stand-in for Google Mobile Ads' initialization types (play-services-ads, not served).
package com.google.android.gms.ads.initialization

/**
 * Has no members here, while the library's InitializationStatus offers getAdapterStatusMap.
 */
interface InitializationStatus

interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
