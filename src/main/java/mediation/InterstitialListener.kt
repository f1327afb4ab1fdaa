/*
 * Handles interstitial events from the SDK. A ready or failed load clears the shared loading flag
 * on ads, and closing the ad runs ads.callback.
 */
package mediation

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener

class InterstitialListener(private val ads: IronSourceAds) : LevelPlayInterstitialListener {

    override fun onAdReady() {
        ads.interstitialLoading = false
    }

    override fun onAdLoadFailed(error: IronSourceError) {
        ads.interstitialLoading = false
    }

    override fun onAdClosed() {
        ads.callback?.invoke()
    }
}
