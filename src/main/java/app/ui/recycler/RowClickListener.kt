/*
 * Forwards a row's click to the holder's listener; when that listener is null, the click is
 * dropped.
 */
package app.ui.recycler

import android.view.View

/** A row's click listener: hands the click on to the holder's listener with the row's item. */
class RowClickListener(private val holder: ItemHolder, val kind: Int, private val item: ListItem) : View.OnClickListener {
    override fun onClick(view: View) {
        // The position is read at click time and is RecyclerView.NO_POSITION once the holder is no
        // longer bound.
        holder.listener?.onItemClick(view, item, holder.bindingAdapterPosition)
    }
}
