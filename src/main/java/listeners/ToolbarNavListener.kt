/*
 * One class serving three listener roles, each casting target to the type its role expects.
 * Initialization marks the ad manager as initialized, item clicks open a product's store page, and
 * menu clicks go to MenuActions. A call through a role that does not match target throws
 * ClassCastException.
 */
package listeners

import android.view.MenuItem
import android.view.View
import android.widget.Toolbar
import app.actions.MenuActions
import app.ui.recycler.DirectProductItem
import app.ui.recycler.ItemClickCallback
import app.ui.recycler.ListItem
import app.ui.recycler.ProductItem
import com.ironsource.mediationsdk.sdk.InitializationListener
import extensions.openStorePage
import mediation.IronSourceAds

/**
 * target depends on kind: 5 the ad manager, whose initialization it marks; 6 a product list, whose
 * product clicks open that product's store page; 8 the main menu's actions.
 */
class ToolbarNavListener(
    private val target: Any,
    val kind: Int
) : Toolbar.OnMenuItemClickListener, ItemClickCallback, InitializationListener {

    /**
     * Valid only when target is the ad manager, as with kind 5.
     */
    override fun onInitializationComplete() {
        (target as IronSourceAds).isInitialized = true
    }

    override fun onItemClick(view: View, item: ListItem, position: Int) {
        // Rows other than single products are ignored.
        val product = when (item) {
            is ProductItem -> item.product
            is DirectProductItem -> item.product
            else -> return
        }
        view.context.openStorePage(product.packageName)
    }

    /**
     * Valid only when target is a MenuActions, as with kind 8.
     */
    override fun onMenuItemClick(item: MenuItem) = (target as MenuActions).onMenuItemClick(item)
}
