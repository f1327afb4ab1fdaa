/*
 * Holds a tag and the future to complete, with a flag for a setting attempt and a cancellation
 * future, both unset at first.
 */
package futures

/** Completes future once; the references are dropped after that. */
class FutureCompleter(var tag: Any?, var future: SafeFuture?) {
    var attemptedSetting = false
    var cancellationFuture: ResolvableFutureBase? = null

    /** The future that callers see, over the delegate that its completer resolves. */
    class SafeFuture(val delegate: ResolvableFutureBase)
}
