/*
 * Both availability events clear the same loading flag. Both outcome events go through one helper,
 * which answers true on reward and false on close.
 */
package mediation

import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener

/** Ends the rewarded load, and answers the pending requestAd once the video rewards or closes. */
class RewardedVideoListener(private val ads: IronSourceAds) : LevelPlayRewardedVideoListener {

    override fun onAdAvailable() {
        ads.rewardedLoading = false
    }

    override fun onAdUnavailable() {
        ads.rewardedLoading = false
    }

    override fun onAdRewarded() = answer(true)

    override fun onAdClosed() = answer(false)

    private fun answer(rewarded: Boolean) {
        // The callback is taken and cleared before it is called, so a close that follows a reward
        // finds nothing and does not answer a second time.
        val callback = ads.rewardCallback ?: return
        ads.rewardCallback = null
        callback(rewarded)
    }
}
