/*
 * Forwards a value reported by a compound row view to the holder's listener. That value is a
 * ButtonsState for kind 0, an AdInfo for kind 1, or a RatingStatus otherwise. It is written onto
 * the bound item, and then listener.onItemClick receives the view, that item and the holder's
 * bindingAdapterPosition at click time.
 */
package app.ui.recycler

import android.view.View
import content.AdInfo
import states.ButtonsState
import states.RatingStatus

class ItemClickHandler(
    private val holder: ItemHolder,
    private val item: ListItem,
    private val kind: Int
) : Function2<View, Any?, Unit> {
    override fun invoke(view: View, arg: Any?) {
        when (kind) {
            // Buttons view click listener
            0 -> {
                val state = arg as ButtonsState
                val buttonsHolder = holder as ButtonsHolder
                // When the holder has no listener the call is skipped, so the item is not updated
                // either. A wrong arg type throws ClassCastException before that check.
                buttonsHolder.listener?.let { listener ->
                    listener.onItemClick(
                        view,
                        (item as ButtonsItem).apply { this.state = state },
                        buttonsHolder.bindingAdapterPosition
                    )
                }
            }

            // Products view click listener
            1 -> {
                // The bare cast below checks arg's type and lets it be used as AdInfo inside the
                // lambda.
                val productsHolder = holder as ProductsHolder
                (arg as AdInfo)
                productsHolder.listener?.let { listener ->
                    listener.onItemClick(
                        view,
                        (item as ProductsItem).apply { selectedProduct = arg },
                        productsHolder.bindingAdapterPosition
                    )
                }
            }

            // Rating view click listener
            else -> {
                val ratingHolder = holder as RatingHolder
                (arg as RatingStatus)
                ratingHolder.listener?.let { listener ->
                    listener.onItemClick(
                        view,
                        (item as RatingItem).apply { status = arg },
                        ratingHolder.bindingAdapterPosition
                    )
                }
            }
        }
    }
}
