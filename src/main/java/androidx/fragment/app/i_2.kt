package androidx.fragment.app

/** The transition of operation. */
class i_2(val operation: g0_2) {
    /** Completes the transition's effect on the operation. */
    fun b() = operation.complete()
}
