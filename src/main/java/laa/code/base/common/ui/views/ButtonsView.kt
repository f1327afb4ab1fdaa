/*
 * Two equal-width buttons whose clicks pass ButtonsState.FAVORITE or ButtonsState.NEW to the click
 * listener.
 */
package laa.code.base.common.ui.views

import android.content.Context
import android.util.AttributeSet
import laa.code.base.R
import states.ButtonsState

/** Buttons that open the favorites and the new screens. */
class ButtonsView(context: Context, attrs: AttributeSet?) : ChoiceView(context, attrs) {
    init {
        addButton(R.string.favorites, ButtonsState.FAVORITE)
        addButton(R.string.new_tutorials, ButtonsState.NEW)
    }
}
