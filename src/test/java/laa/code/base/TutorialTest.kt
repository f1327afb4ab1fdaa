package laa.code.base

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import app.categories.CategoriesFragment
import app.categories.TutorialFragment
import app.ui.recycler.TutorialItem
import com.ironsource.mediationsdk.IronSource
import laa.code.base.common.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class TutorialTest {

    /** Opens the tutorial named name from the main screen's list. */
    private fun BaseActivity.open(name: String): TutorialFragment? {
        val list = list(R.id.tutorials)
        // Rows that are not TutorialItem are skipped; with no match indexOfFirst gives -1, and
        // click then fails on the missing holder.
        list.click(list.rows().indexOfFirst { (it as? TutorialItem)?.tutorial?.names()?.get("en") == name })
        // Null when the click did not replace the screen with a tutorial, as for a locked one with
        // no rewarded video ready.
        return screen() as? TutorialFragment
    }

    private fun BaseActivity.prefs() = prefsHolder.sharedPreferences

    private fun View.shown() = visibility == View.VISIBLE

    /**
     * The latest dialog stays returned after it is dismissed, so tests compare it by equality to
     * prove that no new dialog appeared.
     */
    private fun hint() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun AlertDialog.confirm() {
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets what the click posted, such as saving the hint's shown flag, run before the test
        // reads state.
        idle()
    }

    @Test
    fun startInitializesTheAdsAndShowsTheBanner() {
        val ads = start().adManager
        assertTrue(ads.isInitialized && ads.isEnabled)
        assertTrue(ads.bannerContainer!!.shown())
        assertEquals(ads.bannerLayout, ads.bannerContainer!!.getChildAt(0))
        assertTrue(ads.interstitialLoading && ads.isLoading && ads.rewardedLoading)
        // requested holds the units whose loads have not yet been answered by provideAd.
        assertTrue(IronSource.requested.containsAll(listOf(IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO)))
    }

    @Test
    fun arrowsMoveThroughThePagesAndCloseLeaves() {
        val activity = start()
        val tutorial = activity.open("Cat")!!
        // Cat has three pages: the first shows only the next arrow, and the last swaps it for the
        // finish button.
        assertEquals("1/3", tutorial.pageIndicator!!.text)
        assertFalse(tutorial.prevArrow!!.shown())
        assertTrue(tutorial.nextArrow!!.shown())
        assertFalse(tutorial.finishButton!!.shown())
        tutorial.nextArrow!!.performClick()
        assertEquals("2/3", tutorial.pageIndicator!!.text)
        assertTrue(tutorial.prevArrow!!.shown() && tutorial.nextArrow!!.shown())
        tutorial.nextArrow!!.performClick()
        assertEquals("3/3", tutorial.pageIndicator!!.text)
        assertTrue(tutorial.finishButton!!.shown())
        assertFalse(tutorial.nextArrow!!.shown())
        tutorial.finishButton!!.performClick()
        assertTrue(activity.screen() is CategoriesFragment)
        // Closing a tutorial without finishing it also goes back to the categories screen.
        activity.open("Dog")!!.closeButton!!.performClick()
        assertTrue(activity.screen() is CategoriesFragment)
        activity.list(R.id.categories).click(1)
        val tree = activity.open("Tree")!!
        // On Tree's second page both the back arrow and the finish button show, and going back
        // hides both.
        tree.nextArrow!!.performClick()
        assertTrue(tree.prevArrow!!.shown() && tree.finishButton!!.shown())
        tree.prevArrow!!.performClick()
        assertTrue(tree.nextArrow!!.shown())
        assertFalse(tree.prevArrow!!.shown() || tree.finishButton!!.shown())
    }

    @Test
    fun tapsAndZoomModeShowAndHideTheControls() {
        val activity = start()
        val tutorial = activity.open("Cat")!!
        val tap = tutorial.photoView!!.onViewTapListener
        // Each tap toggles the controls, so two taps restore them.
        tap.onViewTap(tutorial.photoView, 1f, 1f)
        assertFalse(tutorial.pageIndicator!!.shown() || tutorial.nextArrow!!.shown())
        tap.onViewTap(tutorial.photoView, 1f, 1f)
        assertTrue(tutorial.pageIndicator!!.shown() && tutorial.nextArrow!!.shown())
        // Opening the tutorial left the visibility hint up; confirming it makes the next hint()
        // call return the zoom hint.
        hint()!!.confirm()
        tutorial.toggleZoomMode()
        assertTrue(tutorial.zoomMode)
        assertFalse(tutorial.pageIndicator!!.shown())
        val zoomHint = hint()!!
        assertTrue(zoomHint.isShowing)
        zoomHint.confirm()
        assertTrue(activity.prefs().getBoolean("drawing_from_screen_dialog_shown", false))
        tutorial.toggleZoomMode()
        assertFalse(tutorial.zoomMode)
        assertTrue(tutorial.pageIndicator!!.shown())
        tutorial.toggleZoomMode()
        // The third toggle enters zoom mode again, but the latest dialog is still the confirmed
        // one, so the hint is not shown twice.
        assertEquals(zoomHint, hint())
    }

    @Test
    fun hintShowsUntilConfirmedAndTheSecondOpeningShowsAnInterstitial() {
        // The controller is kept so that recreate can rebuild the same activity later.
        val controller = launch()
        val activity = controller.get()
        activity.open("Cat")
        // The first opening raises the interstitial count to 1.
        assertEquals(1, activity.prefs().getInt("interstitial_count", 0))
        val first = hint()!!
        assertTrue(first.isShowing)
        first.confirm()
        assertTrue(activity.prefs().getBoolean("visibility_dialog_shown", false))
        activity.onBackPressed()
        // Answers the interstitial load that the app requested at start; interstitialLoading turns
        // false once onAdReady reaches the app.
        IronSource.provideAd(IronSource.AD_UNIT.INTERSTITIAL)
        assertFalse(activity.adManager.interstitialLoading)
        activity.open("Dog")
        // No new hint appears, because visibility_dialog_shown was saved.
        assertEquals(first, hint())
        // The interstitial was shown and closed, so the count starts again.
        assertFalse(IronSource.isInterstitialReady())
        // The default -5 would show if the key were absent, so reading 0 proves the count was
        // written back after the ad closed.
        assertEquals(0, activity.prefs().getInt("interstitial_count", -5))
        val recreated = controller.recreate().get()
        // The restored TutorialFragment keeps the page state with info id 2 that was open before
        // recreation, and recreation does not raise the count.
        assertEquals(2, (recreated.screen() as TutorialFragment).pageState!!.info.id)
        assertEquals(0, recreated.prefs().getInt("interstitial_count", -5))
    }

    @Test
    fun bookmarkNeedsARewardedVideo() {
        val activity = start()
        val tutorial = activity.open("Cat")!!
        // With no rewarded video ready, the tap only shows an error toast and records no product.
        tutorial.bookmarkIcon!!.performClick()
        assertEquals(activity.getString(R.string.purchase_verification_error), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.prefsHolder.getProducts().isEmpty())
        IronSource.provideAd(IronSource.AD_UNIT.REWARDED_VIDEO)
        tutorial.bookmarkIcon!!.performClick()
        assertEquals(listOf(Pair(1, 1)), activity.prefsHolder.getProducts())
        // createdFromResId tells which drawable resource the icon was last given.
        assertEquals(R.drawable.btn_bookmark_active, shadowOf(tutorial.bookmarkIcon!!.drawable).createdFromResId)
        assertEquals(listOf(1), activity.repository().getFavorite().map { it.id })
        activity.onBackPressed()
        // The test takes the first tutorial row to be Cat.
        val cat = activity.list(R.id.tutorials).rows().filterIsInstance<TutorialItem>().first()
        assertTrue(cat.tutorial.isFavorite())
        assertTrue(activity.open("Cat")!!.pageState!!.info.isBookmarked())
    }

    @Test
    fun markedTutorialOpensAfterARewardedVideo() {
        val activity = start()
        // Horse is locked: without a ready rewarded video nothing opens, and a toast explains why.
        assertNull(activity.open("Horse"))
        assertEquals(activity.getString(R.string.tutorial_open_error), ShadowToast.getTextOfLatestToast())
        IronSource.provideAd(IronSource.AD_UNIT.REWARDED_VIDEO)
        assertEquals("1/2", activity.open("Horse")!!.pageIndicator!!.text)
        // After the rewarded opening the count is written as 0, not left absent.
        assertEquals(0, activity.prefs().getInt("interstitial_count", -5))
    }

    @Test
    fun productPickedInTheTutorialOpensItsStorePage() {
        val activity = start()
        activity.open("Cat")!!.productsView!!.getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // The first product view opens the store page of that product's package.
        assertEquals("market://details?id=com.example.packs", intent.data.toString())
    }
}
