package content

/** A category, which is also the tutorial index of its tutorials' package name. */
class Category(val id: Int, val packageName: String, val iconRes: Int)
