package app.ui.recycler

import content.AdInfo

/** One product with a text resource beside its image. */
class DirectProductItem(val product: AdInfo, val textRes: Int) : ListItem()
