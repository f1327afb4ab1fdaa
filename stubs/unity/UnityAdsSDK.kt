// Stand-in for the Unity ads SDK's entry point.
package com.unity3d.services

import com.unity3d.ads.IUnityAdsTokenListener

object UnityAdsSDK {
    /** Gives token to listener. */
    fun a(listener: IUnityAdsTokenListener, token: String) = listener.onUnityAdsTokenReady(token)
}
