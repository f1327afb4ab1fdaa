/*
 * Holds a settable future, created empty, that a worker's foreground info completes later.
 */
package app.work

import androidx.work.ForegroundInfo
import androidx.work.impl.utils.futures.SettableFuture

/** Receives a worker's foreground info in future. */
class ForegroundInfoHolder {
    val future: SettableFuture<ForegroundInfo> = SettableFuture.create()
}
