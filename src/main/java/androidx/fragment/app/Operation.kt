/*
 * Records whether a fragment operation's transition effect has completed; complete only ever sets
 * the flag to true.
 */
package androidx.fragment.app

/** A fragment operation whose transition effect completes. */
class Operation(val fragment: Fragment) {
    var isComplete = false

    fun complete() {
        isComplete = true
    }

    override fun toString() = "Operation {$fragment}"
}
