/*
 * Goes back from an activity or a fragment, as kind decides.
 */
package listeners

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/** Goes back: kind 4 from target, an activity; kind 6 from target, a fragment. */
class BackClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 4 casts target to Fragment; a detached fragment has no activity, so
        // nothing happens.
        when (kind) {
            4 -> (target as Activity).onBackPressed()
            else -> (target as Fragment).activity?.onBackPressed()
        }
    }
}
