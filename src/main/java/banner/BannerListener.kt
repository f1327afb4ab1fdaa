/*
 * Logs a warning under the BannerListener tag, with the error's message, when a banner fails to
 * load.
 */
package banner

import android.util.Log
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener

/** Logs a banner that could not be loaded; the container keeps its place. */
class BannerListener : LevelPlayBannerListener {
    override fun onAdLoadFailed(error: IronSourceError) {
        Log.w("BannerListener", "Banner not loaded: ${error.errorMessage}")
    }
}
