/*
 * Writes the tutorial's package name and id into the fragment's arguments at construction,
 * replacing any arguments it had.
 */
package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import content.ContentInfo

/** A tutorial screen to open: gives fragment the arguments that name the tutorial. */
class Destination(val fragment: Fragment, tutorial: ContentInfo) {
    init {
        fragment.arguments = Bundle().apply {
            putString("package_name", tutorial.packageName)
            putInt("tutorial_id", tutorial.id)
        }
    }
}
