package com.ironsource

import android.view.View
import app.ui.recycler.ItemHolder
import app.ui.recycler.ListItem

/** A row's click listener: hands the click on to the holder's listener with the row's item. */
class A_2(private val holder: ItemHolder, val kind: Int, private val item: ListItem) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener?.onItemClick(view, item, holder.bindingAdapterPosition)
    }
}
