// Stand-in for the Unity ads SDK's bidding manager: it hands signals and errors on to its listener.
package com.unity3d.services.ads.gmascar.managers

import com.unity3d.services.ads.gmascar.models.BiddingSignals

class BiddingBaseManager(
    private val onSignals: (BiddingSignals) -> Unit,
    private val onError: (String) -> Unit
) {
    companion object {
        fun a(manager: BiddingBaseManager, signals: BiddingSignals) = manager.onSignals(signals)

        fun b(manager: BiddingBaseManager, error: String) = manager.onError(error)
    }
}
