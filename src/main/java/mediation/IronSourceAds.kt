/*
 * Holds the ad state that the listeners write to. requestAd answers false at once when no rewarded
 * video is available. Otherwise it keeps the callback and shows the video, and
 * RewardedVideoListener later supplies the answer.
 */
package mediation

import ads.AdState
import android.app.Activity
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import interstitial.InterstitialAdState

/** The app's ads through the IronSource SDK. */
class IronSourceAds(var activity: Activity?, val appKey: String) : AdState(), InterstitialAdState {

    var bannerLayout: IronSourceBannerLayout? = null
    override var isLoading = false
    /**
     * Delegates to isLoading, so a write under either name changes both.
     */
    var interstitialLoading by this::isLoading
    var rewardedLoading = false

    /** The answer to the pending requestAd. */
    var rewardCallback: ((Boolean) -> Unit)? = null

    override fun requestAd(callback: (Boolean) -> Unit) {
        if (!IronSource.isRewardedVideoAvailable()) return callback(false)
        rewardCallback = callback
        IronSource.showRewardedVideo()
    }
}
