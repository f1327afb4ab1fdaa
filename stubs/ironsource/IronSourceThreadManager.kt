// Stand-in for the IronSource ad SDK's thread manager.
package com.ironsource.environment.thread

import java.util.concurrent.CountDownLatch

object IronSourceThreadManager {
    /** Runs runnable, then counts latch down. */
    fun b(runnable: Runnable, latch: CountDownLatch) {
        runnable.run()
        latch.countDown()
    }
}
