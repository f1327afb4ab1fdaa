// Stand-in for the Unity ads SDK's public types.
package com.unity3d.ads

interface IUnityAdsTokenListener {
    fun onUnityAdsTokenReady(token: String?)
}

object UnityAds {
    enum class UnityAdsShowCompletionState { SKIPPED, COMPLETED }
}
