/*
 * Opens the picked product's store page; it fits a ChoiceView click listener, taking the view and
 * the picked value.
 */
package listeners

import android.app.Activity
import android.view.View
import content.AdInfo
import extensions.openStorePage

/** Opens the store page of the product picked in a products view. */
class ProductClickListener(private val activity: Activity, val kind: Int) : (View, Any?) -> Unit {
    /**
     * product must be an AdInfo; null or any other value makes the cast throw.
     */
    override fun invoke(view: View, product: Any?) = activity.openStorePage((product as AdInfo).packageName)
}
