/*
 * A list row carrying the rating's status, which can be changed later.
 */
package app.ui.recycler

import states.RatingStatus

class RatingItem(var status: RatingStatus) : ListItem()
