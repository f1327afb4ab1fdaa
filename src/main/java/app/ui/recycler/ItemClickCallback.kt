/*
 * Receives a row click with the clicked view, its item and its adapter position.
 */
package app.ui.recycler

import android.view.View

interface ItemClickCallback {
    fun onItemClick(view: View, item: ListItem, position: Int)
}
