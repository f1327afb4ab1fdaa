/*
 * Reads the app's content from a SQLite file that is built once from an asset script. Rows become
 * Category, Product and tutorial objects. Public getters pass a WHERE clause and its arguments to
 * categories, products or tutorials, and all three go through query. tutorials also marks each row
 * as bookmarked from the saved preferences.
 */
package app.data

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import content.AdInfo
import content.Category
import content.ContentInfo
import content.SizedContentInfo
import prefs.PrefsHolder

/**
 * The app's content: categories, tutorials and products, created from assets/content.sql. The
 * activity hands it out as repository() and as db().
 */
class ContentDatabase(private val context: Context, private val prefs: PrefsHolder) :
    SQLiteOpenHelper(context, "content.db", null, 1) {

    /**
     * Runs only when the database file does not yet exist. The script is split at every semicolon,
     * and blank pieces, such as the one after the last semicolon, are skipped.
     */
    override fun onCreate(db: SQLiteDatabase) {
        val script = context.assets.open("content.sql").bufferedReader().use { it.readText() }
        for (statement in script.split(";")) {
            if (statement.isNotBlank()) db.execSQL(statement)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun getCategories() = categories("")

    /**
     * first() throws NoSuchElementException when no category has that package name.
     */
    fun getTutorialIndex(packageName: String) =
        categories("WHERE package_name = ?", packageName).first()

    fun getTutorialsByCategory(category: Int) = tutorials("WHERE t.category_id = ?", category)

    fun getNew() = tutorials("WHERE t.is_new = 1")

    /**
     * Loads every tutorial, then keeps only the bookmarked ones.
     */
    fun getFavorite() = tutorials("").filter { it.isFavorite() }

    /**
     * Throws NoSuchElementException when no tutorial matches both the package name and the id.
     */
    fun getTutorial(packageName: String, tutorialId: Int) =
        tutorials("WHERE c.package_name = ? AND t.id = ?", packageName, tutorialId).first()

    fun getAds() = products("")

    fun getProductList() = getAds()

    /**
     * Null when no product has that package name.
     */
    fun getAd(packageName: String) = products("WHERE package_name = ?", packageName).firstOrNull()

    fun getAdsByCategory(category: Int) = products("WHERE category = ?", category)

    private fun categories(where: String, vararg args: Any) =
        query("SELECT * FROM categories $where ORDER BY id", args) {
            // Resolves the stored icon name to a drawable id, which is 0 when no drawable has that
            // name.
            val icon = context.resources.getIdentifier(
                it.text("icon"), "drawable", context.packageName
            )
            Category(it.number("id"), it.text("package_name"), icon)
        }

    private fun products(where: String, vararg args: Any) =
        query("SELECT * FROM products $where ORDER BY id", args) {
            AdInfo(it.number("id"), it.text("package_name"))
        }

    private fun tutorials(where: String, vararg args: Any): List<ContentInfo> {
        // Read once per query, before any rows are mapped.
        val bookmarks = prefs.getProducts()
        val sql = "SELECT t.*, c.package_name FROM tutorials t " +
            "JOIN categories c ON c.id = t.category_id $where ORDER BY t.id"
        return query(sql, args) {
            val id = it.number("id")
            val packageName = it.text("package_name")
            val names = mapOf("en" to it.text("name_en"), "es" to it.text("name_es"))
            // Comma-separated page paths; an empty column gives one empty path, so pageCount is 1.
            val pages = it.text("pages").split(",")
            val marked = it.number("marked") == 1
            // Matched on the (category id, tutorial id) pair, so tutorials with the same id in two
            // categories are kept apart.
            val bookmarked = Pair(it.number("category_id"), id) in bookmarks
            val image = it.text("image")
            val subtitle = it.text("subtitle")
            val width = it.getColumnIndexOrThrow("width")
            // A null width gives a plain ContentInfo; otherwise the width and height columns make
            // a SizedContentInfo.
            if (it.isNull(width)) {
                ContentInfo(id, packageName, image, names, subtitle, pages, marked, bookmarked)
            } else {
                SizedContentInfo(
                    id, packageName, image, names, subtitle, pages, marked, bookmarked,
                    it.getInt(width), it.number("height")
                )
            }
        }
    }

    private fun <T> query(sql: String, args: Array<out Any>, row: (Cursor) -> T): List<T> {
        // Each argument becomes a string bound to the next placeholder in order; for example,
        // getTutorial("x.y", 7) binds ["x.y", "7"].
        val selection = Array(args.size) { args[it].toString() }
        // use closes the cursor even when a row mapper throws.
        return readableDatabase.rawQuery(sql, selection).use { cursor ->
            val rows = ArrayList<T>()
            while (cursor.moveToNext()) rows.add(row(cursor))
            rows
        }
    }

    private fun Cursor.text(column: String) = getString(getColumnIndexOrThrow(column))

    private fun Cursor.number(column: String) = getInt(getColumnIndexOrThrow(column))
}
