// Stand-in for the Unity ads SDK's show operation: it hands events on to its listener.
package com.unity3d.services.ads.operation.show

import com.unity3d.ads.UnityAds

class ShowOperationState(
    private val onStart: (String) -> Unit,
    private val onComplete: (UnityAds.UnityAdsShowCompletionState) -> Unit
) {
    companion object {
        fun b(state: ShowOperationState, placementId: String) = state.onStart(placementId)

        fun d(state: ShowOperationState, completion: UnityAds.UnityAdsShowCompletionState) =
            state.onComplete(completion)
    }
}
