// Stand-in for the IronSource ad SDK's listener interfaces, with the calls that the stand-in makes.
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.logger.IronSourceError

interface InitializationListener {
    fun onInitializationComplete()
}

interface LevelPlayBannerListener {
    fun onAdLoadFailed(error: IronSourceError)
}

interface LevelPlayInterstitialListener {
    fun onAdReady()
    fun onAdLoadFailed(error: IronSourceError)
    fun onAdClosed()
}

interface LevelPlayRewardedVideoListener {
    fun onAdAvailable()
    fun onAdUnavailable()
    fun onAdRewarded()
    fun onAdClosed()
}
