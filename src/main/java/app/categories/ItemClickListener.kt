/*
 * Handles clicks on the main screen's list rows by the item's type. Category rows change the
 * selection, and tutorial rows open a tutorial or first request a rewarded ad. Button rows open a
 * favorites or new-tutorials screen, rating rows save the rating, and product rows open a store
 * page. Changes that alter the lists end in reload, which rebuilds the fragment's view.
 */
package app.categories

import android.os.Bundle
import android.view.View
import app.ui.actions.ActionCallback
import app.ui.recycler.ButtonsItem
import app.ui.recycler.CategoryItem
import app.ui.recycler.DirectProductItem
import app.ui.recycler.ItemClickCallback
import app.ui.recycler.ListItem
import app.ui.recycler.ProductsItem
import app.ui.recycler.RatingItem
import app.ui.recycler.TutorialItem
import extensions.openStorePage
import navigation.Destination
import navigation.Destinations
import states.ButtonsState

/** Clicks of the main screen's lists: kind 0 the categories, kind 1 the tutorial list. */
class ItemClickListener(
    private val fragment: CategoriesFragment,
    val kind: Int
) : ItemClickCallback {

    override fun onItemClick(view: View, item: ListItem, position: Int) {
        // Without an attached activity, the click is dropped.
        val activity = fragment.baseActivity() ?: return
        when (item) {
            is CategoryItem -> {
                // Stored on the fragment, so the rebuilt view reads the new category.
                fragment.selectedCategory = item.category.id
                reload()
            }
            // A marked tutorial opens once a rewarded ad was watched; any other at once.
            is TutorialItem -> if (item.tutorial.isMarked()) {
                activity.adManager.requestAd(ActionCallback(activity, 3, item))
            } else {
                activity.openFragment(Destinations.create(Destination(TutorialFragment(), item.tutorial)))
            }
            is ButtonsItem -> activity.openFragment(CategoriesFragment().apply {
                arguments = Bundle().apply {
                    // FAVORITE opens the favorites screen; any other state opens the new-tutorials
                    // screen.
                    putString(
                        "fragment_type",
                        if (item.state == ButtonsState.FAVORITE) "fragment_type_favorite"
                        else "fragment_type_new"
                    )
                }
            })
            is RatingItem -> {
                // Saved before reload, so the rebuilt lists read the new preference.
                activity.preferences().setRatingCompleted()
                reload()
            }
            is ProductsItem -> activity.openStorePage(item.selectedProduct!!.packageName)
            is DirectProductItem -> activity.openStorePage(item.product.packageName)
        }
    }

    /** Builds the screen's lists again from the current selection and preferences. */
    private fun reload() {
        val manager = fragment.parentFragmentManager
        // commitNow runs each transaction at once: the detach destroys the view, then the attach
        // creates it again from the current fields.
        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()
    }
}
