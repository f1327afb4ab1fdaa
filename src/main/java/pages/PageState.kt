/*
 * Tracks the current page index and whether the controls show. After each turn it tells
 * pageUpdater to redraw, and it round-trips both values through a Bundle.
 */
package pages

import android.os.Bundle
import app.categories.PageViewUpdater
import app.categories.TutorialFragment
import content.ContentInfo

/** The page of info that is shown, and whether its controls are; savedBundle restores both. */
class PageState(val info: ContentInfo, savedBundle: Bundle?) {

    /**
     * Without a saved bundle, the state starts on page 0 with the controls shown.
     */
    var index = savedBundle?.getInt("index") ?: 0
    var isNavigable = savedBundle?.getBoolean("navigable") ?: true
    var pageUpdater: PageViewUpdater? = null

    fun turn(step: Int) {
        index += step
        pageUpdater?.updatePageViews()
    }

    /** Shows the controls when they are hidden and hides them when they are shown. */
    fun refresh() {
        isNavigable = !isNavigable
        pageUpdater?.let {
            TutorialFragment.setNavigationArrowsVisible(it.fragment, isNavigable, index, info.pageCount(), true)
        }
    }

    /**
     * Writes the same keys the constructor reads, so passing this bundle back restores both index
     * and isNavigable.
     */
    fun toBundle() = Bundle().apply {
        putInt("index", index)
        putBoolean("navigable", isNavigable)
    }
}
