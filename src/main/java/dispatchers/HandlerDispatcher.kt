package dispatchers

import android.os.Handler

/** Runs work on handler's thread. */
class HandlerDispatcher(val handler: Handler)
