/*
 * Robolectric tests of the main screen: its category and tutorial rows, names in the device
 * language, the rating row rule, the Favorites and New screens, store links, the product list and
 * setting rows. Helpers read the row classes and English tutorial names from the tutorials list,
 * and read the view intent fired by the last click. The h1200dp qualifier gives a screen 1200dp
 * tall.
 */
package laa.code.base

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.categories.CategoriesFragment
import app.categories.ProductListFragment
import app.ui.recycler.CategoryItem
import app.ui.recycler.DividerItem
import app.ui.recycler.ListBinder
import app.ui.recycler.SecondarySettingHolder
import app.ui.recycler.SettingHolder
import app.ui.recycler.SettingItem
import app.ui.recycler.ProductItem
import app.ui.recycler.TutorialItem
import laa.code.base.common.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class MainScreenTest {

    private fun rowTypes(activity: BaseActivity) =
        activity.list(R.id.tutorials).rows().map { it::class.simpleName }

    /**
     * Gives null for a tutorial with no "en" name.
     */
    private fun tutorialNames(activity: BaseActivity) =
        activity.list(R.id.tutorials).rows().filterIsInstance<TutorialItem>().map { it.tutorial.names()["en"] }

    /**
     * Pops the next started activity, so each check sees only the intent fired since the last one.
     */
    private fun BaseActivity.storePage() = shadowOf(this).nextStartedActivity.let {
        assertEquals(Intent.ACTION_VIEW, it.action)
        it.data.toString()
    }

    @Test
    fun startShowsTheMainScreenFromTheData() {
        val activity = start()
        val categories = activity.list(R.id.categories).rows().map { it as CategoryItem }
        // Five categories, with the first selected at start.
        assertEquals(listOf(1, 2, 3, 4, 5), categories.map { it.category.id })
        assertEquals(listOf(true, false, false, false, false), categories.map { it.selected })
        // Row order: products, subtitle, buttons, four tutorials, then a subtitle and a direct
        // product.
        assertEquals(
            listOf("ProductsItem", "SubtitleItem", "ButtonsItem") + List(4) { "TutorialItem" } +
                listOf("SubtitleItem", "DirectProductItem"),
            rowTypes(activity)
        )
        val texts = activity.list(R.id.tutorials).texts()
        assertTrue(texts.containsAll(listOf("Learn to use", "Cat", "Owl (1080x1920)", "3 steps")))
        // On fresh preferences, one start counts one launch.
        assertEquals(1, activity.prefsHolder.getLaunchCount())
    }

    @Test
    @Config(qualifiers = "+es")
    fun tutorialNamesFollowTheDeviceLanguage() {
        assertTrue(start().list(R.id.tutorials).texts().containsAll(listOf("Gato", "Búho (1080x1920)")))
    }

    @Test
    fun ratingRowShowsForAnUsedAppUntilItIsAnswered() {
        val prefs = org.robolectric.RuntimeEnvironment.getApplication()
            .getSharedPreferences("preferences", 0)
        // commit writes synchronously, so the count is stored before start reads it. At 9 uses the
        // products row is still first; at 10 the rating row takes its place.
        prefs.edit().putInt("uses", 9).commit()
        assertEquals("ProductsItem", rowTypes(start()).first())
        prefs.edit().putInt("uses", 10).commit()
        val activity = start()
        assertEquals("RatingItem", rowTypes(activity).first())
        // Answering the rating marks it completed, and the products row returns to the top.
        activity.list(R.id.tutorials).click(0, 1)
        assertTrue(activity.prefsHolder.isRatingCompleted())
        assertEquals("ProductsItem", rowTypes(activity).first())
    }

    @Test
    fun categoryClickShowsItsTutorialsHighlighted() {
        val activity = start()
        // Selecting the second category moves the highlight and lists its three tutorials.
        activity.list(R.id.categories).click(1)
        val categories = activity.list(R.id.categories).rows().map { it as CategoryItem }
        assertEquals(listOf(false, true, false, false, false), categories.map { it.selected })
        assertEquals(listOf("Rose", "Tree", "Sunflower"), tutorialNames(activity))
    }

    @Test
    fun buttonsOpenTheFavoritesAndNewScreens() {
        val activity = start()
        // One bookmark, index 2 and id 5, so Favorites shows only Rose.
        activity.prefsHolder.saveProducts(listOf(Pair(2, 5)))
        // Row 2 is the buttons row: its first button opens Favorites and its second opens New.
        activity.list(R.id.tutorials).click(2, 0)
        val favorites = activity.screen() as CategoriesFragment
        assertEquals("Favorites", favorites.toolbar!!.title)
        // On this screen the drawer is locked closed and the overlay hidden.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, favorites.drawerLayout!!.getDrawerLockMode(GravityCompat.START))
        assertEquals(View.INVISIBLE, favorites.overlay!!.visibility)
        assertEquals(listOf("Rose"), tutorialNames(activity))
        assertEquals(listOf("TutorialItem"), rowTypes(activity))
        // Back returns to the main screen before New is opened.
        activity.onBackPressed()
        activity.list(R.id.tutorials).click(2, 1)
        assertEquals("New", (activity.screen() as CategoriesFragment).toolbar!!.title)
        assertEquals(listOf("Dog", "Rose", "Car"), tutorialNames(activity))
        activity.onBackPressed()
        // After back, the main screen shows the default fragment type again.
        assertEquals("fragment_type_default", (activity.screen() as CategoriesFragment).fragmentType)
    }

    @Test
    fun productsOpenTheirStorePages() {
        val activity = start()
        val list = activity.list(R.id.tutorials)
        // Scroll and idle so that row 0 has a view holder before its child is clicked.
        list.scrollToPosition(0)
        idle()
        (list.findViewHolderForAdapterPosition(0)!!.itemView as android.view.ViewGroup).getChildAt(1).performClick()
        assertEquals("market://details?id=com.example.portraits", activity.storePage())
        // The last row is the direct product.
        list.click(list.rows().size - 1)
        assertEquals("market://details?id=com.example.sketch", activity.storePage())
    }

    @Test
    fun menuOpensTheProductListScreen() {
        val activity = start()
        (activity.screen() as CategoriesFragment).toolbar!!.menu.performIdentifierAction(R.id.action_products, 0)
        val screen = activity.screen() as ProductListFragment
        val products = activity.list(R.id.products)
        // Polls up to 100 times, 20 ms apart, idling the looper each time, until the adapter is
        // set, which is about two seconds at most.
        repeat(100) { if (products.adapter == null) Thread.sleep(20).also { idle() } }
        assertEquals(
            listOf(
                "udenity.drawing.ideas", "Full packages", "com.example.packs", "com.example.portraits",
                "Drawing videos", "com.example.videos", "Coloring", "com.example.coloring",
                "com.example.mandala", "Drawing tools", "com.example.pencil", "udenity.drawing.ideas"
            ),
            products.rows().map {
                when (it) {
                    is app.ui.recycler.DirectProductItem -> it.product.packageName
                    is ProductItem -> it.product.packageName
                    else -> activity.getString((it as app.ui.recycler.SubtitleItem).text)
                }
            }
        )
        // Row 2 is the packs product, after the first entry and the Full packages subtitle.
        products.click(2)
        assertEquals("market://details?id=com.example.packs", activity.storePage())
        val toolbar = screen.requireView().findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(activity.screen() is CategoriesFragment)
    }

    @Test
    fun settingRowsBindTheirItems() {
        val activity = start()
        val list = activity.list(R.id.tutorials)
        // A setting with an empty subtitle and the mark set, then a divider. The checks below
        // expect the subtitle GONE and the mark VISIBLE.
        val rows = mutableListOf(SettingItem(R.drawable.ic_mark, R.string.ok, "", true), DividerItem())
        // Rebinds the tutorials list with these rows, using the screen's own listener.
        ListBinder(list, 2).populate(rows, (activity.screen() as CategoriesFragment).tutorialsListener, true)
        idle()
        val setting = list.findViewHolderForAdapterPosition(0) as SettingHolder
        assertEquals(listOf("OK"), setting.itemView.texts())
        assertEquals(View.GONE, setting.subtitleView.visibility)
        assertEquals(View.VISIBLE, setting.markView.visibility)
        // The divider row gets the secondary setting holder.
        assertTrue(list.findViewHolderForAdapterPosition(1) is SecondarySettingHolder)
    }
}
