/*
 * Base row holder; its listener gets the clicks RowClickListener forwards, and null drops them.
 */
package app.ui.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {

    var listener: ItemClickCallback? = null
}
