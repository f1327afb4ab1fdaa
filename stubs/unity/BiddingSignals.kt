// Stand-in for the Unity ads SDK's bidding signals.
package com.unity3d.services.ads.gmascar.models

class BiddingSignals(val rvSignal: String?, val interstitialSignal: String?)
