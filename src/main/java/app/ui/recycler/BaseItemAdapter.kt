/*
 * Base RecyclerView adapter over a mutable list of ListItems; items must be set before the count
 * is read, or the lateinit access throws.
 */
package app.ui.recycler

import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var items: MutableList<ListItem>

    var listener: ItemClickCallback? = null

    override fun getItemCount() = items.size
}
