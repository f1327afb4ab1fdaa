// Stand-in for the IronSource ad SDK, which can't be had here: no ad network, and no ad to show
// until a test's own provideAd call answers a load.
package com.ironsource.mediationsdk

import android.app.Activity
import android.widget.FrameLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InitializationListener
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener

object IronSource {

    enum class AD_UNIT { BANNER, INTERSTITIAL, REWARDED_VIDEO }

    /** The ad units whose loads wait for an answer. */
    val requested = mutableSetOf<AD_UNIT>()
    private val ready = mutableSetOf<AD_UNIT>()
    private var interstitialListener: LevelPlayInterstitialListener? = null
    private var rewardedVideoListener: LevelPlayRewardedVideoListener? = null

    /**
     * Completes at once and ignores the key and the units, while the real SDK reports completion
     * later, after its own setup.
     */
    fun init(activity: Activity, appKey: String, listener: InitializationListener, vararg units: AD_UNIT) =
        listener.onInitializationComplete()

    fun createBanner(activity: Activity, size: ISBannerSize) = IronSourceBannerLayout(activity, size)

    /** With no ad network, a banner load fails. */
    fun loadBanner(layout: IronSourceBannerLayout?) {
        // Every banner load fails here with one fixed error, where the SDK would ask its ad
        // networks for a banner.
        layout?.listener?.onAdLoadFailed(IronSourceError(509, "No ad network"))
    }

    fun setLevelPlayInterstitialListener(listener: LevelPlayInterstitialListener) {
        interstitialListener = listener
    }

    fun loadInterstitial() {
        requested.add(AD_UNIT.INTERSTITIAL)
    }

    fun isInterstitialReady() = AD_UNIT.INTERSTITIAL in ready

    /** Shows the ready interstitial, which the user closes. */
    fun showInterstitial() {
        // Only onAdClosed is called, and nothing at all when no ad is ready; the SDK also reports
        // the ad opening, or a show failure.
        if (ready.remove(AD_UNIT.INTERSTITIAL)) interstitialListener?.onAdClosed()
    }

    fun setLevelPlayRewardedVideoListener(listener: LevelPlayRewardedVideoListener) {
        rewardedVideoListener = listener
    }

    fun loadRewardedVideo() {
        requested.add(AD_UNIT.REWARDED_VIDEO)
    }

    fun isRewardedVideoAvailable() = AD_UNIT.REWARDED_VIDEO in ready

    /** Shows the ready rewarded video, which the user watches to the end and closes. */
    fun showRewardedVideo() {
        if (!ready.remove(AD_UNIT.REWARDED_VIDEO)) return
        rewardedVideoListener?.onAdRewarded()
        rewardedVideoListener?.onAdClosed()
    }

    /** For tests only: an ad network's answer to the waiting load of unit. */
    fun provideAd(unit: AD_UNIT) {
        if (!requested.remove(unit)) return
        ready.add(unit)
        when (unit) {
            AD_UNIT.INTERSTITIAL -> interstitialListener?.onAdReady()
            AD_UNIT.REWARDED_VIDEO -> rewardedVideoListener?.onAdAvailable()
            AD_UNIT.BANNER -> Unit
        }
    }
}

class ISBannerSize private constructor() {
    var isAdaptiveSize = false

    fun setAdaptive(adaptive: Boolean) {
        isAdaptiveSize = adaptive
    }

    companion object {
        val SMART = ISBannerSize()
    }
}

/** The banner's view; it stays empty without an ad. */
class IronSourceBannerLayout(activity: Activity, val size: ISBannerSize) : FrameLayout(activity) {
    var listener: LevelPlayBannerListener? = null

    fun setLevelPlayBannerListener(listener: LevelPlayBannerListener) {
        this.listener = listener
    }
}
