/*
 * A row with a question and yes and no buttons that pass LIKE or DISLIKE to the click listener.
 */
package laa.code.base.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import laa.code.base.R
import states.RatingStatus

/** Asks whether the user likes the app. */
class RatingView(context: Context, attrs: AttributeSet?) : ChoiceView(context, attrs) {
    init {
        gravity = Gravity.CENTER_VERTICAL
        // Added with addView rather than addChoice, so the question is not clickable and keeps its
        // natural width.
        addView(TextView(context).apply { setText(R.string.rating_question) })
        addButton(R.string.rating_yes, RatingStatus.LIKE)
        addButton(R.string.rating_no, RatingStatus.DISLIKE)
    }
}
