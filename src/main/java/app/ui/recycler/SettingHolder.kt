/*
 * Holds a settings row's views: the icon, title, subtitle and mark image, each found once by id
 * when the holder is created.
 */
package app.ui.recycler

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import laa.code.base.R

class SettingHolder(view: View) : ItemHolder(view) {
    val imageView: ImageView = itemView.findViewById(R.id.imageView)
    val titleView: TextView = itemView.findViewById(R.id.titleView)
    val subtitleView: TextView = itemView.findViewById(R.id.subtitleView)
    val markView: ImageView = itemView.findViewById(R.id.markView)
}
