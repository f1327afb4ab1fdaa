/*
 * Resolves colorAccent from the activity's theme, following references, and returns the resolved
 * data as a colour int.
 */
package utils

import android.app.Activity
import android.util.TypedValue

object CoroutineUtils {
    /** The accent colour of the activity's theme. */
    fun getThemeColor(activity: Activity): Int {
        val value = TypedValue()
        activity.theme.resolveAttribute(android.R.attr.colorAccent, value, true)
        return value.data
    }
}
