/*
 * Base for tutorial page screens. It inflates the tutorial layout, looks up every control after
 * the view is created, and forwards arrow clicks and page taps to pageState. Subclasses must set
 * pageState for those events to do anything. On save, the page state is written into the instance
 * bundle.
 */
package pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import laa.code.base.R
import laa.code.base.common.BaseActivity
import laa.code.base.common.ui.views.ProductsView
import uk.co.senab.photoview.PhotoView

/** A tutorial screen on R.layout.fragment_tutorial: the page and its controls. */
abstract class BasePageFragment : Fragment() {

    var photoView: PhotoView? = null
    var pageIndicator: TextView? = null
    var bookmarkIcon: ImageView? = null
    var shareIcon: View? = null
    var downloadIcon: View? = null
    var closeButton: View? = null
    var zoomIcon: View? = null
    var prevArrow: View? = null
    var nextArrow: View? = null
    var finishButton: View? = null
    var productsView: ProductsView? = null

    /** In zoom mode the page stays still and its controls are hidden. */
    var zoomMode = false
    var tutorialIndex: Int? = null
    /**
     * Set by subclasses. While it is null, arrow clicks and taps do nothing and no page state is
     * saved.
     */
    var pageState: PageState? = null

    fun baseActivity() = activity as BaseActivity?

    fun setZoomIcons(zoomMode: Boolean) {
        // Keeps the flag and the icon's activated look in step. The icon part is skipped before
        // the view exists.
        this.zoomMode = zoomMode
        zoomIcon?.isActivated = zoomMode
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_tutorial, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        photoView = view.findViewById(R.id.photoView)
        pageIndicator = view.findViewById(R.id.pageIndicator)
        bookmarkIcon = view.findViewById(R.id.bookmarkIcon)
        shareIcon = view.findViewById(R.id.shareIcon)
        downloadIcon = view.findViewById(R.id.downloadIcon)
        closeButton = view.findViewById(R.id.closeButton)
        zoomIcon = view.findViewById(R.id.zoomIcon)
        prevArrow = view.findViewById(R.id.prevArrow)
        nextArrow = view.findViewById(R.id.nextArrow)
        finishButton = view.findViewById(R.id.finishButton)
        productsView = view.findViewById(R.id.productsView)
        // Each arrow moves one page through pageState: -1 goes back and 1 goes forward.
        prevArrow!!.setOnClickListener { pageState?.turn(-1) }
        nextArrow!!.setOnClickListener { pageState?.turn(1) }
        // A tap on the page toggles the controls rather than turning the page.
        photoView!!.setOnViewTapListener { _, _, _ -> pageState?.refresh() }
        // A use is counted only on a fresh creation. A recreation passes a saved bundle, so a
        // rotation does not count the same use twice.
        if (savedInstanceState == null) baseActivity()?.preferences()?.countUse()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under "content_manager", in the format PageState reads back as its savedBundle.
        pageState?.let { outState.putBundle("content_manager", it.toBundle()) }
    }
}
