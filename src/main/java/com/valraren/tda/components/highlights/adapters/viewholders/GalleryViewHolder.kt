/*
 * Base class for carousel-style highlight cards. It binds a title, a subtitle, an optional "more"
 * action and a nested list whose GalleryAdapter is built once per holder for the given
 * GalleryType. On bind, the deep link decides whether a more action appears, and galleryViewType
 * decides whether that action is the outlined button or the text link. The adapter is then
 * refilled with the model's carousel cards and given the holder's binding position. Subclasses
 * supply both the view type and the gallery type through the constructor.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.orNullIfEmpty
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.components.highlights.adapters.GalleryAdapter
import com.valraren.tda.components.highlights.viewmodels.HighlightsCarouselUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HighligthsCarouselViewHolderBinding

abstract class GalleryViewHolder(itemView: View, val galleryViewType: Int, galleryType: GalleryType) :
    BaseCardViewHolder<HighlightsCarouselUIModel>(itemView, bindClickListener = false) {

    val carouselBinding = HighligthsCarouselViewHolderBinding.bind(itemView)

    /**
     * The adapter is created once per holder and reused across binds; bindModel clears and refills
     * it rather than replacing it.
     */
    var adapter = GalleryAdapter(itemView.context, galleryType)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        carouselBinding.apply {
            nestedRecyclerView.buildPositionContentDescription(R.string.home_cards_carousel_container, position)
            title.buildPositionContentDescription(R.string.home_cards_carousel_title, position)
            subtitle.buildPositionContentDescription(R.string.home_cards_carousel_subtitle, position)
            outlinedButton.outlinedButton.buildPositionContentDescription(R.string.home_cards_carousel_more_cta, position)
            moreLink.buildPositionContentDescription(R.string.home_cards_carousel_more_link, position)
        }
    }

    override fun bindModel(model: HighlightsCarouselUIModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)

        carouselBinding.apply {
            title.setTextOrHide(model.getCustomTitle())
            subtitle.setTextOrHide(model.getCustomSubtitle())
            // A null or empty deep link hides both the "more" link and the outlined button.
            // Otherwise exactly one of them is bound and shown.
            with(model.deeplink) {
                if (isNullOrEmpty()) {
                    moreLink.gone()
                    outlinedButton.outlinedButton.gone()
                } else {
                    // One listener instance serves whichever action gets bound, and it reports the
                    // whole carousel model rather than a single card.
                    val moreClickListener = View.OnClickListener {
                        (listener as? HomeCardInteractionListener)?.onCardClick(model)
                    }
                    // An empty action title falls back to the common_read_more string, while a
                    // title such as "See all" is used as given.
                    val actionTitle = model.getActionTitle().orNullIfEmpty()
                        ?: stringProvider.getString(R.string.common_read_more)
                    // view type 11 uses the outlined button, all others the text link
                    if (galleryViewType == 11) {
                        carouselBinding.outlinedButton.run {
                            bindMoreAction(
                                outlinedButton,
                                moreClickListener,
                                actionTitle
                            )
                        }
                    } else {
                        carouselBinding.moreLink.run {
                            bindMoreAction(
                                this,
                                moreClickListener,
                                actionTitle
                            )
                        }
                    }
                }
            }


            adapter.apply {
                // The listener is set and the list cleared before the new cards are added, so a
                // recycled holder shows only this model's cards. setCurrentPosition then receives
                // this holder's bindingPosition.
                setCarouselListener(listener)
                clear()
                addAllItems(model.getCarouselCards())
                setCurrentPosition(bindingPosition)
            }
        }
    }


    /**
     * Sets the title and click listener on the given view and makes it visible; the caller chooses
     * which of the two action views this is.
     */
    private fun bindMoreAction(
        carouselAction: TextView,
        moreClickListener: View.OnClickListener,
        actionTitle: String
    ) {
        carouselAction.apply {
            Sydalio.setTextValue(this, actionTitle)
            setOnClickListener(moreClickListener)
            show()
        }
    }

    /**
     * The value is handed straight to the GalleryAdapter constructor and is not read anywhere else
     * in this class.
     */
    enum class GalleryType {
        CAROUSEL,
        MINI_CAROUSEL,
        MULTI_CARD_GALLERY,
        RECENT_HOLIDAY_CAROUSEL
    }
}
