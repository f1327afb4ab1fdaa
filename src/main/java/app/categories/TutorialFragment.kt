/*
 * Shows a paged tutorial. On view creation it wires the buttons, then a lifecycle coroutine loads
 * the tutorial from the database, builds a PageState, draws the indicator, bookmark icon, controls
 * and page, and stores the state in pageState. The same method may show a hint dialog and count
 * fresh openings toward an interstitial. toggleZoomMode and PageViewUpdater dereference pageState
 * with !!, so they work only once the coroutine has assigned it. The companion functions update
 * the indicator, bookmark icon and navigation controls of a given fragment.
 */
package app.categories

import alerts.HintDialogBuilder
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.lifecycleScope
import callbacks.ActivityCallback
import com.ironsource.mediationsdk.IronSource
import dialogs.DialogClickListener
import kotlinx.coroutines.launch
import laa.code.base.R
import listeners.BackClickListener
import listeners.ProductClickListener
import pages.BasePageFragment
import pages.PageState
import utils.CoroutineUtils
import views.ViewUtils

class TutorialFragment : BasePageFragment() {

    /**
     * Created with this fragment and attached to each PageState so the state can redraw pages
     * through it.
     */
    val pageUpdater = PageViewUpdater(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = baseActivity() ?: return
        zoomIcon?.visibility = View.GONE
        // After the reference is dropped, null-safe uses such as setNavigationArrowsVisible skip
        // the zoom icon.
        zoomIcon = null
        setZoomIcons(!zoomMode)
        closeButton?.setOnClickListener(BackClickListener(this, 6))
        finishButton?.setOnClickListener(BackClickListener(this, 6))
        productsView!!.setClickListener(ProductClickListener(activity, 1))
        val args = requireArguments()
        // A missing package name throws here. A missing tutorial id reads as 0, because
        // Bundle.getInt defaults to 0.
        val packageName = args.getString("package_name")!!
        val tutorialId = args.getInt("tutorial_id")
        viewLifecycleOwner.lifecycleScope.launch {
            val self = this@TutorialFragment
            tutorialIndex = activity.db().getTutorialIndex(packageName).id
            val content = activity.db().getTutorial(packageName, tutorialId)
            // savedInstanceState is null on a first creation, so the state is then built without a
            // saved bundle.
            val state = PageState(content, savedInstanceState?.getBundle("content_manager"))
            state.pageUpdater = pageUpdater
            updatePageIndicator(self, state.index, content.pageCount())
            setBookmarkIcon(self, content.isBookmarked())
            // animate is false so the controls take their first layout without animation.
            setNavigationArrowsVisible(
                self,
                state.isNavigable,
                state.index,
                content.pageCount(),
                false
            )
            ViewUtils.loadPage(self.photoView!!, state)
            // Assigned only after the page is loaded. toggleZoomMode below and PageViewUpdater
            // both read pageState with !!, so they depend on this assignment.
            self.pageState = state
            self.bookmarkIcon!!.setOnClickListener {
                // The saved products are read fresh on every click, and the new launcher runs at
                // once through invoke.
                val saved = activity.prefsHolder.getProducts()
                ProductAddLauncher(activity.adManager, activity.prefsHolder, state, saved, self, activity)()
            }
            // Runs after pageState is set, which toggleZoomMode requires.
            if (self.zoomMode) {
                self.toggleZoomMode()
            }
            self.productsView!!.setItems(activity.db().getProductList())
        }
        // This code only reads the flag, so the dialog shows on any view creation while the flag
        // is still false.
        if (!activity.prefsHolder.sharedPreferences.getBoolean("visibility_dialog_shown", false)) {
            val tint = CoroutineUtils.getThemeColor(activity)
            val clickListener = ActivityCallback(activity, 1)
            val drawable = ContextCompat.getDrawable(
                activity, R.drawable.img_visibility
            )!!.also {
                it.setTint(tint)
            }
            HintDialogBuilder(activity).apply {
                params.icon = drawable
                setMessage(R.string.visibility_dialog_text)
                setButtonText(R.string.ok)
                setButtonListener(DialogClickListener(clickListener, 1))
            }.create().show()
        }
        // Skipped when the fragment is restored from saved state, so only fresh openings are
        // counted.
        if (savedInstanceState == null) {
            // Count fresh openings and show an interstitial once the count reaches two
            val prefsHolder = activity.prefsHolder
            prefsHolder.setInterstitialCount(
                prefsHolder.sharedPreferences.getInt("interstitial_count", 0) + 1
            )
            // Reads the count back after the increment. The first fresh opening gives 1 and shows
            // nothing, and the second gives 2 and enters the ad path. ProductAddLauncher resets
            // the count to 0 after a successful ad.
            if (activity.prefsHolder.sharedPreferences.getInt("interstitial_count", 0) >= 2) {
                val adState = activity.adManager
                val adCallback = ActivityCallback(activity, 2)
                if (adState.isInitialized && adState.isEnabled) {
                    // The callback is attached before showing or loading, so it is already in
                    // place for either path.
                    adState.callback = adCallback
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial()
                    } else if (!adState.isLoading) {
                        adState.isLoading = true
                        IronSource.loadInterstitial()
                    }
                }
            }
        }
    }

    /**
     * Passes the negated zoomMode to the icons and to the photo view's zoomable setting, then
     * refreshes the page state under one condition. It may also show a hint dialog.
     */
    fun toggleZoomMode() {
        val activity = baseActivity() ?: return
        val state = pageState!!
        setZoomIcons(!zoomMode)
        photoView!!.setZoomable(!zoomMode)
        // The refresh runs only when zoomMode equals isNavigable. For example, true and true
        // refreshes, but true and false does not.
        if (zoomMode && state.isNavigable || !zoomMode && !state.isNavigable) {
            state.refresh()
        }
        if (zoomMode) {
            if (!activity.prefsHolder.sharedPreferences.getBoolean(
                    "drawing_from_screen_dialog_shown", false
                )
            ) {
                val clickListener = ActivityCallback(activity, 3)
                val tint = CoroutineUtils.getThemeColor(activity)
                val drawable = ContextCompat.getDrawable(
                    activity, R.drawable.img_tutorial
                )!!.also {
                    it.setTint(tint)
                }
                HintDialogBuilder(activity).apply {
                    params.icon = drawable
                    setMessage(R.string.drawing_from_screen_dialog_text)
                    setButtonText(R.string.drawing_from_screen_dialog_button)
                    setButtonListener(DialogClickListener(clickListener, 2))
                }.create().show()
            }
        }
    }

    companion object {
        const val defaultIndex = 0

        /**
         * Updates the tutorial pager indicator text with the current page index and total page count.
         *
         * @param fragment Fragment to update
         * @param page     Index of the current page
         * @param total    Total number of pages
         */
        fun updatePageIndicator(fragment: TutorialFragment, page: Int, total: Int) {
            // The indicator must be non-null because it is dereferenced with !!.
            val indicator = fragment.pageIndicator
            val configuration = ViewUtils.getConfiguration(indicator!!)
            val format = "%d/%d"
            // Pages are shown one-based with the configuration's first locale. For example, page 0
            // of 5 reads 1/5.
            indicator.text = String.format(
                ConfigurationCompat.getLocales(configuration)[0],
                format, page + 1, total
            )
        }

        fun setBookmarkIcon(fragment: TutorialFragment, isBookmarked: Boolean) {
            val resource = if (isBookmarked) R.drawable.btn_bookmark_active else R.drawable.btn_bookmark
            fragment.bookmarkIcon!!.setImageResource(resource)
        }

        /**
         * Sets tutorial page navigation arrows and "finish" button visibility.
         *
         * @param fragment Fragment to update
         * @param visible  Whether the page controls are shown
         * @param page     Index of the current page
         * @param total    Total number of pages
         * @param animate  Whether to animate the changes
         */
        fun setNavigationArrowsVisible(
            fragment: TutorialFragment,
            visible: Boolean,
            page: Int,
            total: Int,
            animate: Boolean
        ) {
            // Every control is null-checked, so views that are absent or released are skipped.
            fragment.pageIndicator?.let {
                ViewUtils.setVisible(
                    it, visible, animate
                )
            }
            fragment.shareIcon?.let {
                ViewUtils.setVisible(
                    it, visible, animate
                )
            }
            fragment.bookmarkIcon?.let {
                ViewUtils.setVisible(
                    it, visible, animate
                )
            }
            fragment.downloadIcon?.let {
                ViewUtils.setVisible(
                    it, visible, animate
                )
            }
            fragment.closeButton?.let {
                ViewUtils.setVisible(
                    it, visible, animate
                )
            }
            fragment.zoomIcon?.let {
                ViewUtils.setVisible(
                    it, visible, animate
                )
            }
            fragment.prevArrow?.let {
                // The previous arrow is hidden on the first page.
                ViewUtils.setVisible(
                    it, visible && page != 0, animate
                )
            }
            fragment.nextArrow?.let {
                ViewUtils.setVisible(
                    it,
                    visible && page != total - 1,
                    animate
                )
            }
            // The finish button shows only on a visible last page. With total 1 and page 0, both
            // arrows hide and finish shows.
            fragment.finishButton?.visibility = if (visible && page == total - 1) View.VISIBLE else View.GONE
        }
    }
}
