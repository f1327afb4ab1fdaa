/*
 * Product row holder: its image view and the image size in pixels, read once from dimens.
 */
package app.ui.recycler

import android.view.View
import android.widget.ImageView
import laa.code.base.R

class ProductHolder(view: View) : ItemHolder(view) {
    val imageView: ImageView = itemView.findViewById(R.id.imageView)
    val imageSize: Float = view.resources.getDimension(R.dimen.product_image_size)
}
