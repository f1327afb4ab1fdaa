/*
 * Tutorial data read from the content database and exposed through getters; only the bookmarked
 * flag can change after construction.
 */
package content

/**
 * One tutorial: its pages are asset paths, and bookmarked comes from the saved
 * (tutorialIndex, tutorialId) pairs.
 */
open class ContentInfo(
    val id: Int,
    val packageName: String,
    private val image: String,
    private val names: Map<String, String>,
    private val subtitle: String,
    private val pages: List<String>,
    private val marked: Boolean,
    private var bookmarked: Boolean
) {
    fun imageUrl() = image

    fun names() = names

    fun subtitle() = subtitle

    fun pageCount() = pages.size

    /**
     * index must run from 0 to pageCount() - 1; any other value throws IndexOutOfBoundsException.
     */
    fun pageUrl(index: Int) = pages[index]

    fun isMarked() = marked

    /**
     * Reads the same flag as isBookmarked.
     */
    fun isFavorite() = bookmarked

    fun isBookmarked() = bookmarked

    /**
     * Changes only this object; the saved preferences are not touched here.
     */
    fun setBookmarked(bookmarked: Boolean) {
        this.bookmarked = bookmarked
    }
}
