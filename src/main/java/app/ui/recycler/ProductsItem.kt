package app.ui.recycler

import content.AdInfo

/** A row of products; selectedProduct is the one last picked in it. */
class ProductsItem(val products: List<AdInfo>, var selectedProduct: AdInfo? = null) : ListItem()

/** The ad row of the tutorial list shows its products as a ProductsItem. */
typealias AdItem = ProductsItem
