/*
 * List row wrapping one ContentInfo that the tutorial adapter binds and opens.
 */
package app.ui.recycler

import content.ContentInfo

class TutorialItem(
    val tutorial: ContentInfo
) : ListItem()
