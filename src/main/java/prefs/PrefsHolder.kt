/*
 * Reads and writes the app's counters, flags and bookmarks in one private preferences file. Each
 * counter step reads the current value and writes that value plus one with an asynchronous apply.
 * Bookmarks are stored as one joined string and parsed back into pairs.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's preferences, all kept in one SharedPreferences file. */
class PrefsHolder(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    fun getLaunchCount() = sharedPreferences.getInt("launch_count", 0)

    /**
     * A stored 4 becomes 5. A missing key counts from 0, so the first call stores 1.
     */
    fun countLaunch() = sharedPreferences.edit().putInt("launch_count", getLaunchCount() + 1).apply()

    fun getUses() = sharedPreferences.getInt("uses", 0)

    fun countUse() = sharedPreferences.edit().putInt("uses", getUses() + 1).apply()

    fun isRatingCompleted() = sharedPreferences.getBoolean("rating_completed", false)

    fun setRatingCompleted() = sharedPreferences.edit().putBoolean("rating_completed", true).apply()

    fun setInterstitialCount(count: Int) =
        sharedPreferences.edit().putInt("interstitial_count", count).apply()

    fun setShown(key: String) = sharedPreferences.edit().putBoolean(key, true).apply()

    /** Saves the (tutorialIndex, tutorialId) pairs of the bookmarked tutorials. */
    fun saveProducts(products: List<Pair<Int?, Int?>>) = sharedPreferences.edit()
        .putString("products", products.joinToString(";") { "${it.first},${it.second}" })
        .apply()

    fun getProducts(): ArrayList<Pair<Int?, Int?>> {
        val saved = sharedPreferences.getString("products", "")!!
        // Empty pieces are dropped, so an empty string gives an empty list. "2,5;null,7" gives (2,
        // 5) and (null, 7), because a null side is written as "null" and toIntOrNull turns it back
        // into null.
        return saved.split(";").filter { it.isNotEmpty() }.mapTo(ArrayList()) {
            val (index, id) = it.split(",")
            Pair(index.toIntOrNull(), id.toIntOrNull())
        }
    }
}
