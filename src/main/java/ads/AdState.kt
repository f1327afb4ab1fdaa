/*
 * Shared ad state: flags for initialization and enabling, the callback run when an interstitial
 * closes, the banner's container, and the rewarded-ad request that subclasses implement.
 */
package ads

import android.view.ViewGroup

/** The state of the app's ads. */
abstract class AdState {
    var isInitialized = false
    var isEnabled = true

    /** Runs when a shown interstitial closes. */
    var callback: (() -> Unit)? = null
    var bannerContainer: ViewGroup? = null

    /** Shows a rewarded ad and answers whether it rewarded; false at once when none is ready. */
    abstract fun requestAd(callback: (Boolean) -> Unit)
}
