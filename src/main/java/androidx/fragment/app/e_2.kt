package androidx.fragment.app

import android.os.Bundle
import content.ContentInfo

/** A tutorial screen to open: gives fragment the arguments that name the tutorial. */
class e_2(val fragment: Fragment, tutorial: ContentInfo) {
    init {
        fragment.arguments = Bundle().apply {
            putString("package_name", tutorial.packageName)
            putInt("tutorial_id", tutorial.id)
        }
    }
}
