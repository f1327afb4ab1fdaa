/*
 * Builds a screen with two recycler lists, one of categories and one of tutorials, and shapes the
 * toolbar and list contents by fragmentType. onViewCreated sets up the toolbar, gives each
 * recycler an empty list and its click listener, then clears them. It then launches coroutines
 * tied to the view's lifecycle that call loadCategories and loadItems and append what they return.
 * Both loaders read the activity's repository. Categories load only for "fragment_type_default",
 * while tutorials load for every type.
 */
package app.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope

import app.actions.MenuActions
import app.base.BaseFragment
import app.data.Product
import app.ui.recycler.AdItem
import app.ui.recycler.ButtonsItem
import app.ui.recycler.CategoryItem
import app.ui.recycler.DirectProductItem
import app.ui.recycler.ListItem
import app.ui.recycler.RatingItem
import app.ui.recycler.SubtitleItem
import app.ui.recycler.TutorialItem
import app.ui.state.ButtonsState
import app.ui.state.RatingState

import kotlinx.coroutines.launch

import laa.code.base.R
import laa.code.base.common.BaseActivity
import listeners.ToolbarNavListener

class CategoriesFragment : BaseFragment() {

    val menuListener = MenuActions(this, 9)

    val categoriesListener = ItemClickListener(this, 0)

    val tutorialsListener = ItemClickListener(this, 1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {

        return inflater.inflate(R.layout.fragment_categories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns before any setup when no BaseActivity is available, so the toolbar and both
        // lists are left untouched.
        val activity = baseActivity() ?: return

        // The non-null assertion throws if the toolbar is null.
        val toolbar = this.toolbar!!

        // The favorite and new types get a back arrow and a drawer locked closed. Any other value,
        // default included, gets the main menu instead.
        when(fragmentType) {

            "fragment_type_favorite" -> {
                toolbar.setTitle(R.string.bookmarks_toolbar_title)
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24)
                toolbar.setNavigationOnClickListener { activity.onBackPressed() }
                drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                overlay!!.visibility = View.INVISIBLE
            }

            "fragment_type_new" -> {
                toolbar.setTitle(R.string.new_main_toolbar_title)
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24)
                toolbar.setNavigationOnClickListener { activity.onBackPressed() }
                drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                overlay!!.visibility = View.INVISIBLE
            }

            else -> {
                toolbar.inflateMenu(R.menu.main)
                toolbar.setOnMenuItemClickListener(ToolbarNavListener(menuListener, 8))
            }
        }

        // Each recycler first gets an empty list along with its click listener, so the later
        // addListItems calls start from nothing.
        categoriesRecycler.populate(mutableListOf(), categoriesListener, false)
        tutorialsRecycler.populate(mutableListOf(), tutorialsListener, false)
        // For the favorite and new types the categories recycler stays empty.
        if(fragmentType == "fragment_type_default") {
            categoriesRecycler.clearItems()
            // The coroutines run in viewLifecycleOwner's scope, so they are cancelled when the
            // view is destroyed. baseActivity() is called again inside them, and the load is
            // skipped if it is null by then.
            viewLifecycleOwner.lifecycleScope.launch {
                baseActivity()?.let { categoriesRecycler.addListItems(loadCategories(it)) }
            }
        }
        tutorialsRecycler.clearItems()
        viewLifecycleOwner.lifecycleScope.launch {
            baseActivity()?.let { tutorialsRecycler.addListItems(loadItems(it)) }
        }
    }

    private suspend fun loadCategories(activity: BaseActivity): List<ListItem> {

        val list = mutableListOf<ListItem>()

        val categories = activity.repository().getCategories()

        for (category in categories) {
            // Only a category whose id equals selectedCategory is marked as selected.
            list.add(CategoryItem(category, category.id == selectedCategory))
        }

        return list
    }

    private suspend fun loadItems(activity: BaseActivity): List<ListItem> {

        val list = mutableListOf<ListItem>()

        if(fragmentType == "fragment_type_default") {

            val shared = activity.preferences()

            // Ask for a rating once the app is used enough and no rating was given yet
            if(shared.getLaunchCount() >= 1
                && shared.getUses() >= 10
                && !shared.isRatingCompleted()) {
                list.add(RatingItem(RatingState.NONE))
            }

            list.add(AdItem(activity.repository().getAds()))

            list.add(SubtitleItem(R.string.learn_to_use))

            list.add(ButtonsItem(ButtonsState.NONE))
        }

        activity.repository().apply {
            // The favorite and new types list their own sets of tutorials. Every other type lists
            // the tutorials of selectedCategory.
            for (tutorial in when(fragmentType){
                "fragment_type_favorite" -> getFavorite()
                "fragment_type_new" -> getNew()
                else -> getTutorialsByCategory(selectedCategory)
            }) {
                list.add(TutorialItem(tutorial))
            }
        }

        // In default mode the final order is the optional rating row, the ad, a subtitle, the
        // buttons, the tutorials, a second subtitle and the product.
        if(fragmentType == "fragment_type_default") {
            list.add(SubtitleItem(R.string.recommend))
            list.add(DirectProductItem(
                Product(-1, "com.example.sketch"),
                R.string.draw_app_name))
        }

        return list
    }

}
