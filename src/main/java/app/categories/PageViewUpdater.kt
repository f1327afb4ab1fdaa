package app.categories

import android.view.View
import views.ViewUtils

class PageViewUpdater(val fragment: TutorialFragment) {

    fun updatePageViews() {
        val state = fragment.pageState!!
        val page = state.index
        val content = state.info
        TutorialFragment.updatePageIndicator(
            fragment, page, content.pageCount()
        )
        ViewUtils.loadPage(fragment.photoView!!, state)
        // Only the first matching branch runs. With a single page (count 1), index 0 takes the
        // first-page branch, which then hides the next arrow and shows the finish button. A
        // non-navigable state only hides the finish button and leaves the arrows as they were.
        when {
            !state.isNavigable -> {
                fragment.finishButton!!.visibility = View.GONE
            }
            page == 0 -> {
                ViewUtils.setVisible(fragment.prevArrow!!, false, true)
                ViewUtils.setVisible(fragment.nextArrow!!, content.pageCount() > 1, true)
                fragment.finishButton!!.visibility = if (content.pageCount() > 1) View.GONE else View.VISIBLE
            }
            page == content.pageCount() - 1 -> {
                ViewUtils.setVisible(fragment.prevArrow!!, true, true)
                ViewUtils.setVisible(fragment.nextArrow!!, false, true)
                fragment.finishButton!!.visibility = View.VISIBLE
            }
            else -> {
                ViewUtils.setVisible(fragment.prevArrow!!, true, true)
                ViewUtils.setVisible(fragment.nextArrow!!, true, true)
                fragment.finishButton!!.visibility = View.GONE
            }
        }
    }
}
