/*
 * Handles the main menu: the products item opens a product list screen, and every other item is
 * left to other handlers.
 */
package app.actions

import android.view.MenuItem
import app.base.BaseFragment
import app.categories.ProductListFragment
import laa.code.base.R

/** The main menu's actions on the fragment that shows it. */
class MenuActions(private val fragment: BaseFragment, val kind: Int) {

    fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning false reports the item as not handled.
        if (item.itemId != R.id.action_products) return false
        // With no activity attached, nothing opens, yet the click still counts as handled.
        fragment.baseActivity()?.openFragment(ProductListFragment())
        return true
    }
}
