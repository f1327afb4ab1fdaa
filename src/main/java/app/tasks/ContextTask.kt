/*
 * Deferred start work: kind 1 returns at once after starting a thread that runs a kind-0 task, and
 * any other kind writes the profile on the calling thread.
 */
package app.tasks

import android.content.Context
import androidx.profileinstaller.ProfileInstaller

/** The app's deferred start work: kind 1 writes the app's profile on a background thread. */
class ContextTask(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> Thread(ContextTask(context, 0)).start()
            else -> ProfileInstaller.writeProfile(context)
        }
    }
}
