/*
 * Row holder exposing the ButtonsView that tutorial binding attaches click handling to.
 */
package app.ui.recycler

import android.view.View
import laa.code.base.R
import laa.code.base.common.ui.views.ButtonsView

class ButtonsHolder(view: View) : ItemHolder(view) {
    val buttonsView: ButtonsView = itemView.findViewById(R.id.itemRootView)
}
