/*
 * Looks up the tutorial row's image, title, subtitle, mark and favorite views once at
 * construction, so binding only sets their content. imageSize is read from a dimension resource,
 * in pixels.
 */
package app.ui.recycler

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import laa.code.base.R

class TutorialHolder(view: View) : ItemHolder(view) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val imageView: ImageView = itemView.findViewById(R.id.imageView)
    val titleView: TextView = itemView.findViewById(R.id.titleView)
    val subtitleView: TextView = itemView.findViewById(R.id.subtitleView)
    val markView: ImageView = itemView.findViewById(R.id.markView)
    val favoriteView: ImageView = itemView.findViewById(R.id.favoriteView)
    val imageSize: Float = view.resources.getDimension(2131165284)
}
