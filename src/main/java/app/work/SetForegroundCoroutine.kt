package app.work

import androidx.work.CoroutineWorker

// Delivers the worker's foreground info to the pending future
suspend fun ForegroundInfoHolder.setForegroundAndSet(worker: CoroutineWorker) {
    // Suspends until the worker supplies its foreground info, then completes future.
    val info = worker.getForegroundInfo()
    future.set(info)
}
