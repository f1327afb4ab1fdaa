// Stand-in for an internal class of the IronSource ad SDK: it hands its argument on.
package com.ironsource.sdk.controller

class v_2(private val onMessage: (String) -> Unit) {
    companion object {
        fun i(target: v_2, message: String) = target.onMessage(message)
    }
}
