/*
 * Builds the items of one highlights gallery, and the gallery type fixed at construction picks the
 * layout and view holder for every item. Each item is bound with the carousel listener and one
 * shared current position. setCarouselListener must be called before binding, because
 * carouselListener is lateinit.
 */
package com.valraren.tda.components.highlights.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.highlights.adapters.viewholders.BaseCarouselItemViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.CarouselItemViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.GalleryViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.RecentSearchCardViewHolder
import com.valraren.tda.components.highlights.viewmodels.HighlightsBaseUIModel

class GalleryAdapter(
    context: Context,
    private val galleryType: GalleryViewHolder.GalleryType
) : BaseRecyclerAdapter<BaseViewHolder<HighlightsBaseUIModel>, BaseViewModel>(context) {
    private lateinit var carouselListener: BaseViewHolder.BaseInteractionListener
    /**
     * One value shared by all items rather than one per item. It starts at 0, and a change reaches
     * only holders bound after it.
     */
    private var currentPosition: Int = 0
    override fun onBindViewHolder(holder: BaseViewHolder<HighlightsBaseUIModel>, position: Int) {
        val model = items[position]
        // Items that are not HighlightsBaseUIModel are skipped, so their holder keeps whatever it
        // showed before.
        if (model is HighlightsBaseUIModel) {
            holder.bindWithPosition(
                model,
                carouselListener,
                currentPosition
            )
        }
    }

    fun setCarouselListener(carouselListener: BaseViewHolder.BaseInteractionListener) {
        this.carouselListener = carouselListener
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    /**
     * The override builds holders itself and never calls the base onCreateViewHolder.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<HighlightsBaseUIModel> {
        // Ignores viewType; only galleryType decides. Because this when is an expression, any new
        // GalleryType value needs its own branch or the code won't compile.
        return when (galleryType) {
            GalleryViewHolder.GalleryType.CAROUSEL -> {
                val layout = LayoutInflater.from(context).inflate(
                    R.layout.highlights_carousel_item,
                    parent,
                    false
                )
                CarouselItemViewHolder(layout)
            }
            GalleryViewHolder.GalleryType.MINI_CAROUSEL -> {
                val layout = LayoutInflater.from(context).inflate(
                    R.layout.highlights_carousel_mini_item,
                    parent,
                    false
                )
                // Same holder class as CAROUSEL, and only the inflated layout differs.
                CarouselItemViewHolder(layout)
            }

            GalleryViewHolder.GalleryType.MULTI_CARD_GALLERY -> {
                val layout = LayoutInflater.from(context).inflate(
                    R.layout.highlights_carousel_multi_card_item,
                    parent,
                    false
                )
                BaseCarouselItemViewHolder(layout)
            }
            GalleryViewHolder.GalleryType.RECENT_HOLIDAY_CAROUSEL -> {
                // Inflates with the base adapter's inflater rather than
                // LayoutInflater.from(context).
                val layout = inflater.inflate(
                    R.layout.hightlights_view_holder_recent_search,
                    parent,
                    false
                )
                RecentSearchCardViewHolder(layout)
            }
        }
    }

    /**
     * Each position is its own view type, e.g. position 3 gives type 3, so a recycled holder is
     * only reused at the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
