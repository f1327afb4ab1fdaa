/*
 * Lays out one image per product and hands the clicked product to the click listener.
 */
package laa.code.base.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import content.AdInfo
import extensions.loadImage
import laa.code.base.R

/** The products' images side by side; a click hands that product on. */
class ProductsView(context: Context, attrs: AttributeSet?) : ChoiceView(context, attrs) {

    fun setProducts(products: List<AdInfo>) {
        // Clears earlier images, so repeated calls don't stack up.
        removeAllViews()
        val size = resources.getDimension(R.dimen.product_image_size)
        for (product in products) {
            // Each image is read from assets on the calling thread and scaled to
            // product_image_size.
            val image = ImageView(context).apply { loadImage(product.imageUrl(), size) }
            addChoice(image, product)
        }
    }

    fun setItems(products: List<AdInfo>) = setProducts(products)
}
