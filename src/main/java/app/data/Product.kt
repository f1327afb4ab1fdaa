/*
 * A product app whose image is the asset products/<packageName>.png.
 */
package app.data

/** Another app, shown by its image and opened on its store page. */
class Product(val id: Int, val packageName: String) {
    fun imageUrl() = "products/$packageName.png"
}
