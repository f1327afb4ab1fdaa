// Stand-in for the IronSource ad SDK's native ad.
package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.mediationsdk.logger.IronSourceError

class LevelPlayNativeAd(private val onLoadFailed: (IronSourceError) -> Unit) {
    companion object {
        /** Hands a failed load's error on to the ad's listener. */
        fun e(ad: LevelPlayNativeAd, error: IronSourceError) = ad.onLoadFailed(error)
    }
}
