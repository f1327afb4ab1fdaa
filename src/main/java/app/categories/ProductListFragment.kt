/*
 * Clears the recycler when the view is created, then builds the product list on the IO dispatcher
 * in the view lifecycle scope and hands it to the recycler back on the main thread. The list is an
 * optional free-app entry followed by four sections. Each section has a subtitle header and is
 * filled from the database by category number.
 */
package app.categories

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import laa.code.base.R
import laa.code.base.common.BaseActivity
import listeners.BackClickListener
import listeners.ToolbarNavListener
import pages.BaseListFragment
import app.ui.recycler.DirectProductItem
import app.ui.recycler.ListItem
import app.ui.recycler.ProductItem
import app.ui.recycler.SubtitleItem

class ProductListFragment : BaseListFragment() {

    /**
     * One listener instance is shared by every row passed to populate.
     */
    val clickListener = ToolbarNavListener(this, 6)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = baseActivity() ?: return
        toolbar!!.setNavigationOnClickListener(BackClickListener(activity, 4))
        // Cleared first so the recycler holds no items while the coroutine is still loading.
        productsRecycler.clearItems()
        viewLifecycleOwner.lifecycleScope.launch {
            // The activity is looked up again inside the coroutine. If it is gone by then, the
            // launch ends without populating.
            val activity = baseActivity() ?: return@launch
            val products = withContext(Dispatchers.IO) {
                buildProductList(activity)
            }
            productsRecycler.populate(products, clickListener, false)
        }
    }

    /**
     * Builds list of products and adds headers.
     *
     * @return List of headers and products
     */
    suspend fun buildProductList(
        activity: BaseActivity
    ): MutableList<ListItem> {
        val list = ArrayList<ListItem>()
        // If this lookup returns null the entry is left out, and the list starts with the first
        // subtitle.
        val freeApp = activity.db().getAd("udenity.drawing.ideas")
        if (freeApp != null) {
            list.add(DirectProductItem(freeApp, R.string.free_app))
        }
        list.add(SubtitleItem(R.string.full_packages))
        for (product in activity.db().getAdsByCategory(1)) {
            list.add(ProductItem(product))
        }
        list.add(SubtitleItem(R.string.drawing_videos))
        for (product in activity.db().getAdsByCategory(2)) {
            list.add(ProductItem(product))
        }
        list.add(SubtitleItem(R.string.coloring))
        for (product in activity.db().getAdsByCategory(3)) {
            list.add(ProductItem(product))
        }
        list.add(SubtitleItem(R.string.drawing_tools))
        for (product in activity.db().getAdsByCategory(5)) {
            list.add(ProductItem(product))
        }
        return list
    }

    companion object {
        const val defaultIndex = 0
    }
}
