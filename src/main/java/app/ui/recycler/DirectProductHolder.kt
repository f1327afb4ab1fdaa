/*
 * Holds a direct product row's image and title views, and binds a DirectProductItem to them.
 */
package app.ui.recycler

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import extensions.loadImage
import laa.code.base.R

class DirectProductHolder(view: View) : ItemHolder(view) {
    val imageView: ImageView = itemView.findViewById(R.id.imageView)
    val titleView: TextView = itemView.findViewById(R.id.titleView)

    fun bind(item: DirectProductItem) {
        // Loads the asset image on the calling thread, scaled to product_image_size pixels wide.
        imageView.loadImage(
            item.product.imageUrl(),
            itemView.resources.getDimension(R.dimen.product_image_size)
        )
        titleView.setText(item.textRes)
        // Forwards clicks, with kind 2, to this holder's listener, which is read at click time.
        itemView.setOnClickListener(RowClickListener(this, 2, item))
    }
}
