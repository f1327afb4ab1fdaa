/*
 * Attaches a newly built ItemAdapter to the held RecyclerView and detaches it again. populate
 * relies on the reference that clear() nulls, so calling populate after clear throws.
 */
package app.ui.recycler

import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerBinder(
    var recyclerView: RecyclerView?
) {
    fun populate(items: MutableList<ListItem>, listener: ItemClickCallback, clearScroll: Boolean) {
        val rv = recyclerView!!
        // This cast only succeeds when this is a ListBinder. adapterType 3, or any unknown value,
        // gets the tutorial adapter.
        val adapter = when ((this as ListBinder).adapterType) {
            0 -> ItemAdapter(0)
            1 -> ItemAdapter(1)
            2 -> ItemAdapter(2)
            else -> ItemAdapter(3)
        }

        adapter.items = items
        adapter.notifyDataSetChanged()
        adapter.listener = listener
        rv.adapter = adapter
        if (clearScroll) rv.scrollToPosition(0)
    }

    fun clear() {
        recyclerView?.apply {
            (adapter as? BaseItemAdapter)?.listener = null
            adapter = null
        }
        recyclerView = null
    }
}
