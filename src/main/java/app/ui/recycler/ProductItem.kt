/*
 * A list row for one product, which opens on its store page.
 */
package app.ui.recycler

import content.AdInfo

class ProductItem(val product: AdInfo) : ListItem()
