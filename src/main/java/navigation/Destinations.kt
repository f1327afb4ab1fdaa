/*
 * Resolves a destination to its fragment, whose arguments are already set.
 */
package navigation

import androidx.fragment.app.Fragment

object Destinations {
    /** The fragment that shows destination. */
    fun create(destination: Destination): Fragment = destination.fragment
}
