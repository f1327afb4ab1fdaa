/*
 * Replaces a RecyclerView's rows through its adapter and redraws the whole list each time.
 */
package app.ui.recycler

import androidx.recyclerview.widget.RecyclerView

/** Binds a RecyclerView to an ItemAdapter of adapterType, whose rows it can replace. */
class ListBinder(recyclerView: RecyclerView?, val adapterType: Int) : RecyclerBinder(recyclerView) {

    /**
     * Looked up on every call; null when there is no RecyclerView or its adapter is not a
     * BaseItemAdapter, and then both methods do nothing.
     */
    private val adapter
        get() = recyclerView?.adapter as? BaseItemAdapter

    fun clearItems() {
        adapter?.apply {
            items.clear()
            notifyDataSetChanged()
        }
    }

    fun addListItems(items: List<ListItem>) {
        adapter?.apply {
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }
}
