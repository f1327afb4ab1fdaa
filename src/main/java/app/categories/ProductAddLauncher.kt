/*
 * Requests an ad through the ad state when invoked. On success it resets the interstitial count,
 * marks the tutorial bookmarked, appends the (tutorialIndex, tutorial id) pair to the given list,
 * saves that list and refreshes the bookmark icon. On failure it shows a short toast.
 */
package app.categories

import ads.AdState
import android.widget.Toast
import laa.code.base.R
import laa.code.base.common.BaseActivity
import pages.PageState
import prefs.PrefsHolder

class ProductAddLauncher(
    val adManager: AdState,
    val prefs: PrefsHolder,
    val content: PageState,
    val products: ArrayList<Pair<Int?, Int?>>,
    val fragment: TutorialFragment,
    val activity: BaseActivity
) : () -> Unit {

    override fun invoke() {
        val callback: (Boolean) -> Unit = { isSuccess ->
            if (isSuccess) {
                prefs.setInterstitialCount(0)
                content.info.setBookmarked(true)
                val tutorialIndex = fragment.tutorialIndex
                val tutorialId = content.info.id
                val ref = Pair(tutorialIndex, tutorialId)
                // The caller's list is mutated in place, so the saved list includes every earlier
                // pair plus this one.
                products.add(ref)
                prefs.saveProducts(products)
                TutorialFragment.setBookmarkIcon(
                    fragment, content.info.isBookmarked()
                )
            } else {
                Toast.makeText(activity, R.string.purchase_verification_error, Toast.LENGTH_SHORT)
                    .show()
            }
        }
        adManager.requestAd(callback)
    }
}
