package app.work

import androidx.work.ForegroundInfo
import androidx.work.impl.utils.futures.SettableFuture

/** Receives a worker's foreground info in a. */
class m_2 {
    val a: SettableFuture<ForegroundInfo> = SettableFuture.create()
}
