/*
 * Header row holder whose title view is found once by id.
 */
package app.ui.recycler

import android.view.View
import android.widget.TextView
import laa.code.base.R

class SubtitleHolder(view: View) : ItemHolder(view) {
    val titleView: TextView = itemView.findViewById(R.id.titleView)
}
