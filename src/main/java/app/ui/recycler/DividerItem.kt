/*
 * A row with no data, standing for a divider between list rows.
 */
package app.ui.recycler

class DividerItem : ListItem()
