/*
 * Helpers for tutorial pages. They put the current page's image into a PhotoView, switch a view's
 * visibility with an optional 200 ms fade, and read a view's configuration.
 */
package views

import android.view.View
import android.view.animation.AlphaAnimation
import extensions.assetBitmap
import extensions.currentConfiguration
import pages.PageState
import uk.co.senab.photoview.PhotoView

object ViewUtils {

    /** Shows the page at state.index of state.info. */
    fun loadPage(photoView: PhotoView, state: PageState) {
        photoView.setImageBitmap(photoView.context.assetBitmap(state.info.pageUrl(state.index)))
    }

    /** Shows or hides view at once; with animate it also fades in or out. */
    fun setVisible(view: View, visible: Boolean, animate: Boolean) {
        // The fade runs only when the visibility actually changes, so a repeated call does not
        // flash.
        if (animate && view.isVisible() != visible) {
            view.startAnimation(AlphaAnimation(if (visible) 0f else 1f, if (visible) 1f else 0f).apply {
                duration = 200
            })
        }
        // A hidden view is set INVISIBLE rather than GONE, so the layout keeps its space.
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun getConfiguration(view: View) = view.currentConfiguration()

    private fun View.isVisible() = visibility == View.VISIBLE
}
