/*
 * Reads the result without suspending. getCompleted throws if the deferred is still active, and
 * rethrows the failure if it failed.
 */
package tasks

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** A deferred computation whose result is read once it has completed. */
class DeferredTask(private val deferred: Deferred<Any?>) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun completedResult() = deferred.getCompleted()
}
