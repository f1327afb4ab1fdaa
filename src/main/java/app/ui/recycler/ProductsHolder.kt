/*
 * Holder for a row of products, shown by a ProductsView found by id.
 */
package app.ui.recycler

import android.view.View
import laa.code.base.R
import laa.code.base.common.ui.views.ProductsView

class ProductsHolder(view: View) : ItemHolder(view) {
    val productsView: ProductsView = itemView.findViewById(R.id.productsView)
}
