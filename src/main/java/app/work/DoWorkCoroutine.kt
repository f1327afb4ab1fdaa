@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.work

import androidx.work.CoroutineWorker

// Runs the work and completes the worker's future with its result or failure
suspend fun CoroutineWorker.doWorkAndSetResult() {
    // Catching Throwable also turns cancellation into a failed future.
    try {
        future.set(doWork())
    } catch (t: Throwable) {
        future.setException(t)
    }
}
