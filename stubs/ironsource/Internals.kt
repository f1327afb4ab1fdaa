// Stand-in for internal classes of the IronSource ad SDK: each hands its argument on to the object
// it is given.
package com.ironsource

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity

class ae(private val onMessage: (String) -> Unit) {
    companion object {
        fun a(target: ae, message: String) = target.onMessage(message)
    }
}

class gi(private val onMessage: (String) -> Unit) {
    companion object {
        fun b(target: gi, message: String) = target.onMessage(message)
    }
}

class th(private val onActivity: (TestSuiteActivity) -> Unit) {
    companion object {
        fun c(target: th, activity: TestSuiteActivity) = target.onActivity(activity)
    }
}
