package app.ui.recycler

/** A header row; text is a string resource. */
class SubtitleItem(val text: Int) : ListItem()
