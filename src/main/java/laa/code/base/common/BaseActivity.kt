/*
 * Hosts every screen in R.id.container and owns the preferences, content database and ad manager
 * that fragments reach through it. onCreate builds these before fragments are restored, then
 * starts the ads. On a fresh start, it also counts the launch and adds the categories screen.
 * onDestroy closes the database.
 */
package laa.code.base.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.categories.CategoriesFragment
import app.data.ContentDatabase
import app.tasks.TaskRunner
import laa.code.base.R
import mediation.IronSourceAds
import prefs.PrefsHolder

/** The launcher activity: holds the app's data, preferences and ads, and shows its screens. */
class BaseActivity : FragmentActivity() {

    lateinit var prefsHolder: PrefsHolder
    lateinit var adManager: IronSourceAds
    private lateinit var database: ContentDatabase

    /**
     * repository() and db() return the same database.
     */
    fun repository() = database

    fun db() = database

    fun preferences() = prefsHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        // Made before super.onCreate, which may restore fragments that read them.
        prefsHolder = PrefsHolder(this)
        database = ContentDatabase(this, prefsHolder)
        adManager = IronSourceAds(this, getString(R.string.ironsource_app_key))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // TaskRunner's ad branch: initializes the ads and loads the banner and full-screen ads.
        TaskRunner(adManager, 3, this).run()
        // Null only on a fresh start; after re-creation, the fragment manager restores the screens
        // itself, and the launch is not counted again.
        if (savedInstanceState == null) {
            prefsHolder.countLaunch()
            supportFragmentManager.beginTransaction()
                .add(R.id.container, CategoriesFragment())
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        database.close()
    }

    /** Shows fragment in place of the current screen, which the back button returns to. */
    fun openFragment(fragment: Fragment) {
        // The replaced screen goes onto the back stack, so back returns to it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }
}
