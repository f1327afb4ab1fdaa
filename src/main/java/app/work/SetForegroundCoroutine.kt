package app.work

import androidx.work.CoroutineWorker

import app.work.m_2

// Delivers the worker's foreground info to the pending future
suspend fun m_2.setForegroundAndSet(c: CoroutineWorker) {
    // Suspends until the worker supplies its foreground info, then completes a.
    val info = c.getForegroundInfo()
    a.set(info)
}
