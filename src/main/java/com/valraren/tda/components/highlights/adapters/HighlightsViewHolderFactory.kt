/*
 * Turns an integer view type into a highlights card holder in two steps: inflate picks the layout
 * for the type, then createViewHolder wraps the inflated view in the matching holder class. The
 * two when blocks must list the same types. A type missing from inflate yields null before any
 * holder is built. A type missing from createViewHolder yields null only after the view has been
 * inflated.
 */
package com.valraren.tda.components.highlights.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.highlights.adapters.viewholders.CarouselViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.CountdownCardViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.CtaCardViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.FlightCardViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.GalleryViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.ImageTextViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.InterchangableViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.MultiCardGalleryViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.PromotionCardViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.SearchAndBookTabViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.WeatherViewHolder
import com.valraren.tda.core.resources.StringProvider

/**
 * Each factory is tied to one parent ViewGroup, so every view it inflates takes that parent's
 * layout params.
 */
class HighlightsViewHolderFactory(
    val inflater: LayoutInflater,
    val parent: ViewGroup,
    stringProvider: StringProvider
) {

    /**
     * Inflates the card layout for the given view type, or returns null for an unknown type.
     */
    fun inflate(viewType: Int): View? {
        // attachToRoot is false, so the parent only supplies layout params and the view comes back
        // unattached for the caller to place.
        return inflater.inflate(
            when (viewType) {
                0 -> R.layout.hightlights_view_holder_countdown
                1 -> R.layout.hightlights_view_holder_flight
                2 -> R.layout.hightlights_view_holder_weather
                3 -> R.layout.hightlights_view_holder_text
                5 -> R.layout.hightlights_view_holder_small_image
                6 -> R.layout.hightlights_view_holder_big_image
                7 -> R.layout.hightlights_view_holder_tall_image
                8 -> R.layout.hightlights_view_holder_cta
                9 -> R.layout.hightlights_view_holder_promotion

                // Five types share one carousel layout. createViewHolder tells them apart by
                // passing the type and a gallery kind to the holder: 13 becomes a mini carousel,
                // while 14 becomes a multi-card gallery on the same layout.
                10,
                11,
                13,
                14,
                17 -> R.layout.highligths_carousel_view_holder

                12 -> R.layout.highligths_search_and_book_view_holder
                15 -> R.layout.highlights_view_holder_text_image_bottom
                // Any other value, including 4, leaves through return null inside the when, so
                // inflater.inflate is never called.
                16 -> R.layout.highlights_view_holder_text_image_top
                else -> return null
            },
            parent,
            false
        )
    }

    /**
     * Callers must handle a null holder. For example, createViewHolder(4) stops at inflate and
     * returns null, while createViewHolder(16) inflates the text-image-top layout and wraps it in
     * ImageTextViewHolder.
     */
    fun createViewHolder(viewType: Int): BaseViewHolder<BaseViewModel>? {
        val view = inflate(viewType)
        return view?.let {
            // The safe cast turns any result that is not a BaseViewHolder into null. Generic
            // arguments are erased at runtime, so only the raw class is checked.
            when (viewType) {
                0 -> {
                    CountdownCardViewHolder(it)
                }

                1 -> {
                    FlightCardViewHolder(it)
                }

                2 -> {
                    WeatherViewHolder(it)
                }

                // Four layouts (text, small, big and tall image) share this one holder class, so
                // it is bound against four different view trees.
                3, 5, 6, 7 -> InterchangableViewHolder(it)

                8 -> {
                    CtaCardViewHolder(it)
                }

                9 -> {
                    PromotionCardViewHolder(it)
                }

                // Carousel holders also receive viewType, so one class serves types 10, 11, 13 and
                // 17. Types 10 and 11 both get CAROUSEL.
                10, 11 -> {
                    CarouselViewHolder(it, viewType, GalleryViewHolder.GalleryType.CAROUSEL)
                }

                12 -> {
                    SearchAndBookTabViewHolder(it)
                }

                13 -> {
                    CarouselViewHolder(it, viewType, GalleryViewHolder.GalleryType.MINI_CAROUSEL)
                }

                14 -> {
                    MultiCardGalleryViewHolder(it, viewType, GalleryViewHolder.GalleryType.MULTI_CARD_GALLERY)
                }

                15, 16 -> {
                    ImageTextViewHolder(it)
                }

                17 -> {
                    CarouselViewHolder(it, viewType, GalleryViewHolder.GalleryType.RECENT_HOLIDAY_CAROUSEL)
                }

                else -> {
                    // This is reached only if inflate gains a type that this when lacks. With the
                    // current lists, every inflated type has a holder.
                    null
                }
            } as? BaseViewHolder<BaseViewModel>
        }
    }
}
