/*
 * Holds a category and whether it is selected, as one list item.
 */
package app.ui.recycler

import content.Category

class CategoryItem(val category: Category, val selected: Boolean) : ListItem()
