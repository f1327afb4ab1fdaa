/*
 * Preference updates that run when a hint dialog is confirmed or an interstitial closes; kind
 * picks which one runs.
 */
package callbacks

import laa.code.base.common.BaseActivity

/**
 * kind 1: the visibility hint was confirmed; 2: the interstitial closed, so the count starts again;
 * 3: the drawing-from-screen hint was confirmed.
 */
class ActivityCallback(private val activity: BaseActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val prefs = activity.prefsHolder
        // Any kind other than 1 or 2 takes the drawing-from-screen branch.
        when (kind) {
            1 -> prefs.setShown("visibility_dialog_shown")
            2 -> prefs.setInterstitialCount(0)
            else -> prefs.setShown("drawing_from_screen_dialog_shown")
        }
    }
}
