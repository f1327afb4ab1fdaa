/*
 * A one-shot future: value stays null while the future is pending, and the first resolve to swap
 * it from null wins. Later cancels or failures change nothing. The latch releases every get()
 * waiter once the future is resolved.
 */
package futures

import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference

/** A future that is resolved once: with a value, a failure or its cancellation. */
class ResolvableFutureBase {

    val value = AtomicReference<Any?>()
    private val done = CountDownLatch(1)

    /**
     * Returns true only when this call resolved the future.
     */
    fun cancel(mayInterruptIfRunning: Boolean) = resolve(Cancelled)

    fun setException(throwable: Throwable) = resolve(Failure(throwable))

    /** Waits for the future to be resolved, then gives its value or throws its failure. */
    fun get(): Any? {
        done.await()
        // A failure comes back wrapped in ExecutionException, and a cancellation as
        // CancellationException.
        return when (val result = value.get()) {
            NULL_VALUE -> null
            Cancelled -> throw CancellationException()
            is Failure -> throw ExecutionException(result.throwable)
            else -> result
        }
    }

    private fun resolve(result: Any) = atomicHelper.casValue(this, null, result).also {
        // Only the caller whose swap succeeded counts down, so the latch is released exactly once.
        if (it) complete(this)
    }

    private object Cancelled

    private class Failure(val throwable: Throwable)

    object AtomicHelper {
        fun casValue(future: ResolvableFutureBase, expect: Any?, update: Any?) =
            future.value.compareAndSet(expect, update)
    }

    companion object {
        /** Stands for a null value, since null marks a future that is still pending. */
        val NULL_VALUE = Any()
        val atomicHelper = AtomicHelper

        /** Releases the future's waiters once its value is set. */
        fun complete(future: ResolvableFutureBase) = future.done.countDown()
    }
}
