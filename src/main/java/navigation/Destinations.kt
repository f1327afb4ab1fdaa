package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.e_2

object Destinations {
    /** The fragment that shows destination. */
    fun create(destination: e_2): Fragment = destination.fragment
}
