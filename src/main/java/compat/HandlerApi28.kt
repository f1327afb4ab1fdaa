package compat

import android.os.Handler
import android.os.Looper

object HandlerApi28 {
    /** A handler whose messages are not held back by sync barriers (API 28 and up). */
    fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
}
