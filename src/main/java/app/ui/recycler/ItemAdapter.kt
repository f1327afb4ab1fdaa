/*
 * Serves four kinds of list from one adapter: adapterType 0 shows categories, 1 products, 2
 * settings, and any other value tutorials. getItemViewType maps each item's class to a layout
 * resource id. createHolder inflates that id and picks the matching holder class, and bindHolder
 * fills the holder from the item at the same position and installs click handlers. The
 * id-to-holder tables in createHolder must stay in step with getItemViewType for each adapterType,
 * or creation throws IllegalArgumentException.
 */
package app.ui.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.ConfigurationCompat
import androidx.recyclerview.widget.RecyclerView
import content.SizedContentInfo
import extensions.currentConfiguration
import extensions.loadImage

class ItemAdapter(private val adapterType: Int) : BaseItemAdapter() {
    init {
        items = mutableListOf()
    }

    override fun getItemViewType(position: Int): Int {
        // The returned view type is itself a layout resource id that createHolder passes straight
        // to inflate. The same item class maps to the same id in every mode; for example,
        // SubtitleItem gives 2131558471 in both product and tutorial lists.
        return when (adapterType) {
            // Category adapter
            0 -> {
                // Any item type without a case here throws NoWhenBranchMatchedException.
                when (items[position]) {
                    is CategoryItem -> 2131558463
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Product adapter
            1 -> {
                // Product lists may mix ProductItem, DirectProductItem and SubtitleItem rows.
                // Anything else at that position throws NoWhenBranchMatchedException.
                when (items[position]) {
                    is ProductItem -> 2131558465
                    is DirectProductItem -> 2131558464
                    is SubtitleItem -> 2131558471
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Setting adapter
            2 -> {
                // SettingItem and DividerItem are the only setting rows, and a DividerItem gets a
                // SecondarySettingHolder in createHolder.
                when (items[position]) {
                    is SettingItem -> 2131558469
                    is DividerItem -> 2131558468
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Tutorial adapter
            else -> {
                // Tutorial lists accept six item classes. DirectProductItem and SubtitleItem share
                // their layouts and holders with product lists.
                when (items[position]) {
                    is ButtonsItem -> 2131558462
                    is DirectProductItem -> 2131558464
                    is TutorialItem -> 2131558473
                    is ProductsItem -> 2131558466
                    is SubtitleItem -> 2131558471
                    is RatingItem -> 2131558467
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every mode casts the holder to ItemHolder and hands it to bindHolder, which does the
        // per-mode work.
        when (adapterType) {
            // Category adapter
            0 -> bindHolder(holder as ItemHolder, position)

            // Product adapter
            1 -> bindHolder(holder as ItemHolder, position)

            // Setting adapter
            2 -> bindHolder(holder as ItemHolder, position)

            // Tutorial adapter
            else -> bindHolder(holder as ItemHolder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // All modes go through createHolder, which returns an ItemHolder, so the cast in
        // onBindViewHolder holds for holders made here.
        return when (adapterType) {
            // Category adapter
            0 -> createHolder(parent, viewType)

            // Product adapter
            1 -> createHolder(parent, viewType)

            // Setting adapter
            2 -> createHolder(parent, viewType)

            // Tutorial adapter
            else -> createHolder(parent, viewType)
        }
    }

    /**
     * Each branch first copies the adapter's current listener onto the holder, so a recycled
     * holder clicks through to the listener present at its latest bind. It then casts
     * items[position] to the class getItemViewType matched, so a list changed between those calls
     * fails with ClassCastException.
     */
    private fun bindHolder(holder: ItemHolder, position: Int) {
        when (adapterType) {
            // Category binding
            0 -> {
                holder.listener = listener

                if (holder !is CategoryHolder) {
                    throw IllegalArgumentException("Invalid holder type provided")
                }

                val item = items[position] as CategoryItem
                val icon = item.category.iconRes
                holder.imageView.apply {
                    setImageResource(icon)

                    // Selection swaps both the background drawable and the icon tint: selected
                    // items use the holder's selectedColor, and all others are tinted white.
                    if (item.selected) {
                        setBackgroundResource(2131230854)
                        setColorFilter(holder.selectedColor)
                    } else {
                        setBackgroundResource(2131230855)
                        setColorFilter(Color.WHITE)
                    }
                }

                // Each row kind passes its own code to RowClickListener (1 here, 3 for products, 4
                // for settings, 5 for tutorials) together with the item bound at this moment.
                holder.itemView.setOnClickListener(
                    RowClickListener(holder, 1, item)
                )
            }

            // Product binding
            1 -> {
                holder.listener = listener

                when (holder) {
                    is ProductHolder -> {
                        val item = items[position] as ProductItem
                        holder.imageView.loadImage(
                            item.product.imageUrl(),
                            holder.imageSize,
                            0,
                            12
                        )

                        holder.itemView.setOnClickListener(
                            RowClickListener(holder, 3, item)
                        )
                    }

                    is DirectProductHolder -> {
                        val item = items[position] as DirectProductItem
                        // DirectProductHolder binds itself through bind, in both product and
                        // tutorial modes.
                        holder.bind(item)
                    }

                    is SubtitleHolder -> {
                        val item = items[position] as SubtitleItem
                        holder.titleView.setText(item.text)
                    }

                    else -> throw IllegalArgumentException("Invalid holder type provided")
                }
            }

            // Setting binding
            2 -> {
                holder.listener = listener

                when (holder) {
                    is SettingHolder -> {
                        val item = items[position] as SettingItem
                        holder.imageView.setImageResource(item.icon)
                        holder.titleView.setText(item.title)

                        val subtitle = item.subtitle
                        // An empty subtitle sets the view to GONE so it takes no layout space. The
                        // text is still assigned either way.
                        val visibility = if (subtitle.isNotEmpty()) View.VISIBLE else View.GONE
                        holder.subtitleView.apply {
                            this.visibility = visibility
                            text = subtitle
                        }

                        holder.markView.visibility = if (item.marked) View.VISIBLE else View.GONE
                        holder.itemView.setOnClickListener(
                            RowClickListener(holder, 4, item)
                        )
                    }

                    is SecondarySettingHolder -> {
                    }

                    else -> throw IllegalArgumentException("Invalid holder type provided")
                }
            }

            // Tutorial item binding
            else -> {
                holder.listener = listener

                when (holder) {
                    is ButtonsHolder -> {
                        val item = items[position] as ButtonsItem
                        // ItemClickHandler kinds 0, 1 and 2 serve buttons, products and rating
                        // rows. Each writes the clicked state onto this item before calling the
                        // listener.
                        holder.buttonsView.setClickListener(
                            ItemClickHandler(holder, item, 0)
                        )
                    }

                    is DirectProductHolder -> {
                        val item = items[position] as DirectProductItem
                        holder.bind(item)
                    }

                    is TutorialHolder -> {
                        val item = items[position] as TutorialItem
                        val tutorial = item.tutorial

                        holder.imageView.loadImage(
                            tutorial.imageUrl(),
                            holder.imageSize,
                            2,
                            4
                        )

                        // Locales come from the row view's current configuration, so the title
                        // follows that configuration's locale order.
                        val configuration = holder.itemView.currentConfiguration()
                        val nameMap = tutorial.names()
                        val locales = ConfigurationCompat.getLocales(configuration)
                        val size = locales.size()
                        var name = ""
                        // Picks the first non-empty name for the configured locales
                        for (index in 0..size) {
                            val lang = locales.get(index)?.language ?: continue
                            val value = nameMap[lang]
                            if (value != null && value.isNotEmpty()) {
                                name = value
                                break
                            }
                        }

                        // If no configured locale yields a non-empty name, the English entry is
                        // used when present. For example, locales [fr, en] with names {en: Cats}
                        // skip fr and pick Cats in the loop. Locales [de] with the same map find
                        // nothing there and fall back to Cats here.
                        if (name.isEmpty()) {
                            nameMap["en"]?.let { name = it }
                        }

                        // Sized content appends its dimensions: a 1080 by 1920 item named Cats
                        // shows "Cats (1080x1920)", and one with no name shows just "1080x1920".
                        if (tutorial is SizedContentInfo) {
                            val sizeString = "${tutorial.width}x${tutorial.height}"
                            name = if (name.isNotEmpty()) {
                                "$name ($sizeString)"
                            } else {
                                sizeString
                            }
                        }

                        holder.titleView.setText(name)
                        holder.subtitleView.setText(tutorial.subtitle())
                        // markView and favoriteView are set from the tutorial's flags on every
                        // bind, so a recycled row does not keep the previous item's badges.
                        holder.markView.visibility =
                            if (tutorial.isMarked()) View.VISIBLE else View.GONE
                        holder.favoriteView.visibility =
                            if (tutorial.isFavorite()) View.VISIBLE else View.GONE

                        holder.itemView.setOnClickListener(
                            RowClickListener(holder, 5, item)
                        )
                    }

                    is ProductsHolder -> {
                        val item = items[position] as ProductsItem
                        holder.productsView.apply {
                            setProducts(item.products)
                            // The handler wraps this holder and item, so a product tapped inside
                            // the strip is recorded on the ProductsItem as selectedProduct.
                            setClickListener(ItemClickHandler(holder, item, 1))
                        }
                    }

                    is SubtitleHolder -> {
                        val item = items[position] as SubtitleItem
                        holder.titleView.setText(item.text)
                    }

                    is RatingHolder -> {
                        val item = items[position] as RatingItem
                        holder.ratingView.setClickListener(
                            ItemClickHandler(holder, item, 2)
                        )
                    }

                    else -> throw IllegalArgumentException("Invalid holder type provided")
                }
            }
        }
    }

    private fun createHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // Inflating with attachToRoot false leaves attaching to RecyclerView, while parent still
        // supplies the layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)

        // The holder class must match the layout just inflated, because holders such as
        // TutorialHolder and ButtonsHolder look up their child views by id in their constructors.
        return when (adapterType) {
            // Category
            0 -> {
                if (viewType == 2131558463) {
                    CategoryHolder(view)
                } else {
                    throw IllegalArgumentException("Invalid view type provided")
                }
            }

            // Product
            1 -> {
                when (viewType) {
                    2131558465 -> ProductHolder(view)
                    2131558464 -> DirectProductHolder(view)
                    2131558471 -> SubtitleHolder(view)
                    else -> throw IllegalArgumentException("Invalid view type provided")
                }
            }

            // Setting
            2 -> {
                if (viewType == 2131558469) {
                    SettingHolder(view)
                } else if (viewType == 2131558468) {
                    SecondarySettingHolder(view)
                } else {
                    throw IllegalArgumentException("Invalid view type provided")
                }
            }

            // Tutorial
            else -> {
                when (viewType) {
                    2131558462 -> ButtonsHolder(view)
                    2131558464 -> DirectProductHolder(view)
                    2131558473 -> TutorialHolder(view)
                    2131558466 -> ProductsHolder(view)
                    2131558471 -> SubtitleHolder(view)
                    2131558467 -> RatingHolder(view)
                    else -> throw IllegalArgumentException("Invalid view type provided")
                }
            }
        }
    }
}
