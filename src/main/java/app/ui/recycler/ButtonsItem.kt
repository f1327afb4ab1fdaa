/*
 * A list row carrying the ButtonsState that picks which screen opens.
 */
package app.ui.recycler

import states.ButtonsState

class ButtonsItem(var state: ButtonsState) : ListItem()
