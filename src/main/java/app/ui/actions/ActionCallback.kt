/*
 * Carries out one of several deferred actions, chosen by kind, on a target that is cast per kind.
 * Kinds 0 to 2 treat the result as an optional Throwable and run the Throwable overload. Any other
 * kind treats the result as a Boolean: true opens a TutorialFragment for the TutorialItem in
 * argument, and false shows a toast. For kind 0, the target's pending future is cancelled, failed
 * or resolved, and the completer's references are cleared once that succeeds.
 */
package app.ui.actions

import android.widget.Toast
import app.ui.recycler.TutorialItem
import app.categories.TutorialFragment
import laa.code.base.common.BaseActivity
import dispatchers.HandlerDispatcher
import events.EventHandler
import futures.FutureCompleter
import futures.ResolvableFutureBase
import navigation.Destination
import navigation.Destinations
import tasks.DeferredTask
import java.util.concurrent.CancellationException

class ActionCallback(
    private val target: Any,
    private val kind: Int,
    private val argument: Any?
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // The cast resolves at compile time to the invoke(Throwable?) overload. A non-null result
        // that is not a Throwable throws ClassCastException here.
        when (kind) {
            // Handlers that receive an optional Throwable
            0, 1, 2 -> invoke(result as Throwable?)

            // Opens the tutorial when the result is true, otherwise shows a toast
            else -> {
                // A null or non-Boolean result fails this cast, so kinds above 2 must always
                // deliver a Boolean.
                val isConsumed = result as Boolean
                if (isConsumed) {
                    val baseActivity = target as BaseActivity
                    baseActivity.preferences().setInterstitialCount(-1)
                    val fragment = TutorialFragment()
                    val tutorial = (argument as TutorialItem).tutorial
                    baseActivity.openFragment(Destinations.create(Destination(fragment, tutorial)))
                } else {
                    Toast.makeText(target as BaseActivity, 2131951871, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    operator fun invoke(error: Throwable?) {
        when (kind) {
            // Completes the future from the deferred result or the failure
            0 -> {
                val task = target as FutureCompleter
                // attemptedSetting is set on every kind 0 path, even when the future is gone or
                // the completion call returns false. The tag and future references are cleared
                // only when that call succeeds.
                if (error != null) {
                    if (error is CancellationException) {
                        task.attemptedSetting = true
                        val pending = task.future
                        if (pending != null && pending.delegate.cancel(true)) {
                            task.tag = null
                            task.future = null
                            task.cancellationFuture = null
                        }
                    } else {
                        task.attemptedSetting = true
                        val pending = task.future
                        if (pending != null && pending.delegate.setException(error)) {
                            task.tag = null
                            task.future = null
                            task.cancellationFuture = null
                        }
                    }
                } else {
                    val obj = (argument as DeferredTask).completedResult()
                    task.attemptedSetting = true
                    val pending = task.future
                    // The value is swapped in only while the future still holds null, so an
                    // already completed future is left alone. A null result is stored as
                    // NULL_VALUE so it differs from that unset null, and complete runs only after
                    // a successful swap.
                    if (pending != null && ResolvableFutureBase.atomicHelper.casValue(pending.delegate, null, if (obj == null) ResolvableFutureBase.NULL_VALUE else obj)) {
                        ResolvableFutureBase.complete(pending.delegate)
                        task.tag = null
                        task.future = null
                        task.cancellationFuture = null
                    }
                }
            }

            // Removes the pending runnable from the handler
            1 -> {
                (target as HandlerDispatcher).handler.removeCallbacks(argument as Runnable)
            }

            // Passes the argument on to the target
            else -> {
                val eventHandler = target as EventHandler
                eventHandler.handle(argument)
            }
        }
    }
}
