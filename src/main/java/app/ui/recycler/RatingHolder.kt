/*
 * Holder for the rating row, whose RatingView is found by id.
 */
package app.ui.recycler

import android.view.View
import laa.code.base.R
import laa.code.base.common.ui.views.RatingView

class RatingHolder(view: View) : ItemHolder(view) {
    val ratingView: RatingView = itemView.findViewById(R.id.ratingView)
}
