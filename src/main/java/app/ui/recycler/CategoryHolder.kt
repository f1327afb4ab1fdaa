/*
 * Category row holder: finds its image view and resolves the selected-category color once per
 * holder.
 */
package app.ui.recycler

import android.view.View
import android.widget.ImageView
import laa.code.base.R

class CategoryHolder(view: View) : ItemHolder(view) {
    val imageView: ImageView = itemView.findViewById(R.id.imageView)
    val selectedColor = view.context.getColor(R.color.category_selected)
}
