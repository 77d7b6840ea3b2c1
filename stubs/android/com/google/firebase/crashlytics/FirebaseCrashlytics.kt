// Stand-in for Firebase Crashlytics (not served): nothing is sent; recorded exceptions are kept in
// memory, in the order they were recorded.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    /**
     * Not in the library's API: lets code read what was recorded.
     */
    val recordedExceptions = mutableListOf<Throwable>()

    fun recordException(throwable: Throwable) {
        recordedExceptions += throwable
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
