/*
 * A horizontal row of views that share its width equally, each handing its own value to the
 * current click listener.
 */
package laa.code.base.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

/** A row of choices that hands the picked value on to its click listener. */
abstract class ChoiceView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var clickListener: ((View, Any?) -> Unit)? = null

    fun setClickListener(listener: (View, Any?) -> Unit) {
        clickListener = listener
    }

    protected fun addChoice(view: View, value: Any?) {
        // The listener is read at click time, so it may be set after choices are added; with none
        // set, clicks do nothing.
        view.setOnClickListener { clickListener?.invoke(it, value) }
        // A width of 0 with weight 1 splits the row's free width equally among the choices.
        addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    protected fun addButton(text: Int, value: Any?) =
        addChoice(Button(context).apply { setText(text) }, value)
}
