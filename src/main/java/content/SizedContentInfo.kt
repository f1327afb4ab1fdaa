/*
 * A tutorial that also has a width and height, made when its row's width column is not null.
 */
package content

class SizedContentInfo(
    id: Int,
    packageName: String,
    image: String,
    names: Map<String, String>,
    subtitle: String,
    pages: List<String>,
    marked: Boolean,
    bookmarked: Boolean,
    val width: Int,
    val height: Int
) : ContentInfo(id, packageName, image, names, subtitle, pages, marked, bookmarked)
