package androidx.fragment.app

/** The transition of operation. */
class TransitionInfo(val operation: Operation) {
    /** Completes the transition's effect on the operation. */
    fun completeSpecialEffect() = operation.complete()
}
