/*
 * Fills one holiday search result tile from a HolidaySearchListResultsUiModel and wires its
 * clicks. bind runs each private helper in turn through the shared view binding, then calls the
 * base bind last. Most helpers either fill and show a view or hide it, so a recycled card is reset
 * for the new result. applyAutomationKeys separately gives each view a content description made of
 * a string resource plus a position. Card and price clicks both report onModelClick, while the
 * shortlist toggle plays an animation and only then reports onResultClicked to a page listener.
 */
package com.valraren.tda.components.search.results.list.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.util.Pair
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder.BaseInteractionListener
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.search.results.list.models.ui.Deal
import com.valraren.tda.components.search.results.list.models.ui.HolidaySearchListResultsUiModel
import com.valraren.tda.components.search.results.list.models.ui.Hotel
import com.valraren.tda.components.search.results.list.models.ui.Price
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.data.models.search.result.HotelBrandBanner
import com.valraren.tda.databinding.ResultTileCardViewBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlin.collections.firstOrNull

/**
 * Holder for one result card row; the same instance is rebound as the list recycles it, so every
 * bind must overwrite or hide what an earlier result left.
 */
class HolidaySearchResultsResultCardViewHolder(itemView: View) :
    BaseViewHolder<HolidaySearchListResultsUiModel>(itemView) {

    /**
     * Bound once from the item view; every helper below reaches its views through this binding.
     */
    private val binding = ResultTileCardViewBinding.bind(itemView)

    override fun bind(
        model: HolidaySearchListResultsUiModel,
        listener: BaseInteractionListener
    ) {
        with(binding) {
            loadCarouselImage(model.image)
            // Only the first review is passed on; an empty reviews list yields null.
            optionalReviewsContainer.bindReview(model.reviews.firstOrNull(), model.hotelInfo, model.board)
            Sydalio.setTextValue(resultHotelName, model.hotelInfo.hotelName)
            Sydalio.setTextValue(resultLocation, model.location)
            // The text is set even when empty, and only the visibility depends on it.
            resultLocation.toggleVisibility(model.location.isNotEmpty())
            Sydalio.setTextValue(resultPrice, model.priceInfo.price)
            // New listener objects are created on each bind and capture the current model, so a
            // click reports the result now on screen, not one bound earlier.
            resultCard.setOnClickListener(CardClickListener(model, listener))
            resultPriceContainer.setOnClickListener(PriceClickListener(model, listener))
            showDeal(model.deal)
            showPreviousPrice(model.priceInfo)
            showHotelBrandBanner(model.hotelBrandBanner, model.hotelInfo)
            setTextIfNotEmpty(optionalInfoLine, model.optionalInfo)
            showUrgencyMessages(model)
            bindShortlist(model, listener)
        }
        super.bind(model, listener)
    }

    /**
     * A null image clears the drawable so a recycled card does not keep the previous picture;
     * otherwise a loader is configured step by step and then started with load().
     */
    private fun loadCarouselImage(image: CarouselImageViewModel?) {
        if (image == null) binding.image.setImageDrawable(null)
        image?.let {
            val loader = ImageLoader.Companion.create(binding.image.context)
            loader.withImageView(binding.image)
            loader.withErrorPlaceHolder(R.drawable.holiday_image_error)
            // A set image resource takes precedence over the remote url
            if ((it.resourceId ?: -1) != -1) {
                loader.withResourceId(it.resourceId ?: -1)
            } else {
                loader.withUrl(it.imageUrl)
            }
            // The loaded image cross-fades in over 300 milliseconds.
            loader.withAnimationOptions(DrawableTransitionOptions.withCrossFade(300))
            loader.load()
        }
    }

    /**
     * Each description is the resolved string followed by " position: " and the number, so
     * position 4 gives "<label> position: 4".
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            image.contentDescription =
                "${
                    Sydalio.getText(
                        itemView.context,
                        R.string.result_card_image
                    )
                } position: $position"
            resultHotelName.contentDescription =
                "${
                    Sydalio.getText(
                        itemView.context,
                        R.string.result_card_hotel_name
                    )
                } position: $position"
            optionalHotelBrandBannerText.contentDescription =
                "${
                    Sydalio.getText(
                        itemView.context,
                        R.string.result_card_hotel_brand_banner
                    )
                } position: $position"
            resultLocation.contentDescription =
                "${
                    Sydalio.getText(
                        itemView.context,
                        R.string.result_card_hotel_location
                    )
                } position: $position"
            resultPriceContainer.contentDescription =
                "${
                    Sydalio.getText(
                        itemView.context,
                        R.string.result_card_price_container
                    )
                } position: $position"
            resultPrice.contentDescription =
                "${Sydalio.getText(itemView.context, R.string.result_card_price)} position: $position"
            optionalPriceExtra.contentDescription =
                "${
                    Sydalio.getText(
                        itemView.context,
                        R.string.result_card_price_extra
                    )
                } position: $position"
            optionalPriceExtraInfoImage.contentDescription =
                "${
                    Sydalio.getText(
                        itemView.context,
                        R.string.result_card_price_extra_info
                    )
                } position: $position"
            optionalResultPreviousPrice.contentDescription =
                "${
                    Sydalio.getText(
                        itemView.context,
                        R.string.result_card_previous_price
                    )
                } position: $position"
            optionalInfoLine.contentDescription =
                "${
                    Sydalio.getText(
                        itemView.context,
                        R.string.result_card_info_line
                    )
                } position: $position"
            optionalUrgencyMessages.contentDescription =
                "${
                    Sydalio.getText(
                        itemView.context,
                        R.string.result_card_urgency_messge
                    )
                } position: $position"
            optionalDepositMessage.contentDescription =
                "${
                    Sydalio.getText(
                        itemView.context,
                        R.string.result_card_deposit_message
                    )
                } position: $position"
            // These calls pass the holder's adapterPosition rather than the position argument,
            // while the board banner and hotel rating image calls pass position.
            shortlist.buildPositionContentDescription(R.string.result_card_shortlist, adapterPosition)
            optionalReviewsContainer.apply {
                setAutomationView(R.string.result_card_reviews, adapterPosition)
                setAutomationBoardBanner(R.string.result_card_board_banner, position)
                setAutomationHotelRatingImage(R.string.result_card_board_banner, position)
                setAutomationReviewImage(
                    R.string.result_card_hotel_tripadvisor_rating_image,
                    adapterPosition
                )
                setAutomationReviewText(
                    R.string.result_card_hotel_tripadvisor_rating_text,
                    adapterPosition
                )
                setAutomationReviewRatingBadge(
                    R.string.result_card_hotel_rating_badge,
                    adapterPosition
                )
            }
        }
    }

    /**
     * The banner is shown only when it has text; each color is applied only when its string is
     * non-empty, so an empty color leaves the view with whatever color it already had.
     */
    private fun showDeal(
        deal: Deal
    ) {
        with(binding) {
            if (deal.dealBoxText.isNotEmpty()) {
                Sydalio.setTextValue(optionalOfferBanner, deal.dealBoxText)
                optionalOfferBanner.show()
            } else {
                optionalOfferBanner.hide()
            }
            if (deal.dealBoxColor.isNotEmpty()) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read as
                // a color.
                optionalOfferBanner.setBackgroundColor(Color.parseColor(deal.dealBoxColor))
            }
            if (deal.dealTextColor.isNotEmpty()) {
                optionalOfferBanner.setTextColor(Color.parseColor(deal.dealTextColor))
            }
        }
    }

    /**
     * An empty previous price hides the view; otherwise it is shown struck through next to the
     * current price.
     */
    private fun showPreviousPrice(priceInfo: Price) {
        with(binding) {
            if (priceInfo.previousPrice.isNotEmpty()) {
                Sydalio.setTextValue(optionalResultPreviousPrice, priceInfo.previousPrice)
                // OR keeps the view's other paint flags, and applying it again on rebind changes
                // nothing.
                optionalResultPreviousPrice.paintFlags =
                    optionalResultPreviousPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                optionalResultPreviousPrice.show()
            } else {
                optionalResultPreviousPrice.hide()
            }
        }
    }

    /**
     * The image takes precedence over text: a non-empty image url shows only the image, a text
     * color plus a hotel brand shows only the text, and anything else hides both.
     */
    private fun showHotelBrandBanner(
        hotelBrandBanner: HotelBrandBanner?,
        hotelInfo: Hotel
    ) {
        with(binding) {
            when {
                // A null banner makes the whole chain null, isNullOrEmpty then returns true, and
                // this branch is skipped.
                hotelBrandBanner?.image.isNullOrEmpty().not() -> {
                    optionalHotelBrandBannerText.hide()
                    ImageLoader.Companion.create(itemView.context)
                        .withUrl(hotelBrandBanner?.image)
                        .withImageView(optionalHotelBrandBannerImage)
                        .load()
                    optionalHotelBrandBannerImage.show()
                }

                // Both values are needed; for example textColor "#FFFFFF" with an empty hotelBrand
                // falls through to the branch that hides both views.
                hotelBrandBanner?.textColor.isNullOrEmpty()
                    .not() && hotelInfo.hotelBrand.isNullOrEmpty().not() -> {
                    optionalHotelBrandBannerImage.hide()
                    Sydalio.setTextValue(optionalHotelBrandBannerText, hotelInfo.hotelBrand)
                    optionalHotelBrandBannerText.setTextColor(Color.parseColor(hotelBrandBanner?.textColor))
                    // The box color is optional; when absent or empty the text view keeps its
                    // existing background.
                    hotelBrandBanner?.boxColor?.takeIf { it.isNotEmpty() }?.let {
                        optionalHotelBrandBannerText.setBackgroundColor(Color.parseColor(it))
                    }
                    optionalHotelBrandBannerText.show()
                }

                else -> {
                    optionalHotelBrandBannerImage.hide()
                    optionalHotelBrandBannerText.hide()
                }
            }
        }
    }

    /**
     * Empty text hides the view; otherwise the view is shown with the given text.
     */
    private fun setTextIfNotEmpty(textView: TextView, text: String) {
        if (text.isNotEmpty()) {
            textView.visibility = View.VISIBLE
            Sydalio.setTextValue(textView, text)
        } else {
            textView.hide()
        }
    }

    /**
     * Deposit mode and urgency mode exclude each other: when showDepositMessage is set, urgency
     * text is hidden whatever it holds.
     */
    private fun showUrgencyMessages(model: HolidaySearchListResultsUiModel) {
        with(binding) {
            if (model.showDepositMessage) {
                optionalUrgencyMessages.hide()
                // The deposit view is shown only with text, so showDepositMessage with an empty
                // message leaves both views hidden.
                if (model.depositMessage.isNotEmpty()) {
                    optionalDepositMessage.show()
                    Sydalio.setTextValue(optionalDepositMessage, model.depositMessage)
                } else {
                    optionalDepositMessage.hide()
                }
            } else {
                optionalDepositMessage.hide()
                // Shown before the choice is made, then hidden again in the else branch when
                // neither message has text.
                optionalUrgencyMessages.show()
                when {
                    // The holiday message wins over the room message; with both non-empty, only
                    // the holiday one is shown.
                    model.urgencyMessage.isNotEmpty() -> {
                        Sydalio.setTextValue(
                            optionalUrgencyMessages,
                            getStringWithArgs(
                                R.string.search_results_urgency_holiday,
                                Pair("\\[urgency_holiday\\]", model.urgencyMessage)
                            )
                        )
                    }

                    model.roomUrgencyMessage.isNotEmpty() -> {
                        Sydalio.setTextValue(
                            optionalUrgencyMessages,
                            getStringWithArgs(
                                R.string.search_results_urgency_room,
                                Pair("\\[urgency_room\\]", model.roomUrgencyMessage)
                            )
                        )
                    }

                    else -> {
                        optionalUrgencyMessages.hide()
                    }
                }
            }
        }
    }

    private fun bindShortlist(
        model: HolidaySearchListResultsUiModel,
        listener: BaseInteractionListener
    ) {
        // The shortlist toggle appears only when all three hold: a non-empty packageId, a
        // shortlistId other than SHORTLIST_NOT_AVAILABLE, and a page listener able to receive
        // onResultClicked. Otherwise it is hidden, so a recycled card never keeps a toggle
        // from an earlier result.
        if (model.packageId.isNotEmpty() &&
            model.shortlistId != SHORTLIST_NOT_AVAILABLE &&
            listener is HolidaySearchResultsPageInteractionListener
        ) {
            // Any shortlistId other than SHORTLIST_UNFAVORITED checks the box; for example 42
            // checks it and -1 leaves it unchecked.
            setShortlisted(model.shortlistId != SHORTLIST_UNFAVORITED)
            // The listener is set again on each bind so the click reports the model now bound.
            setShortlistListener(listener, model)
            binding.shortlist.show()
        } else {
            binding.shortlist.hide()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setShortlistListener(
        listener: HolidaySearchResultsPageInteractionListener,
        model: HolidaySearchListResultsUiModel
    ) {
        // The debounce interval is taken from the R.integer.shortlist_action_debounce resource.
        binding.shortlist.setThrottledClickListener(R.integer.shortlist_action_debounce) {
            // The page listener is called only when the animation ends, not at the moment of the
            // tap.
            binding.shortlist.animateFavoriteAction {
                listener.onResultClicked(model)
            }
        }
    }

    private fun setShortlisted(isShortlisted: Boolean) {
        binding.shortlist.isChecked = isShortlisted
    }

    /**
     * crossinline is needed because the lambda is called from inside the anonymous
     * AnimationListener, not directly in this function's body.
     */
    private inline fun CheckBox.animateFavoriteAction(crossinline function: () -> Unit) {
        val zoomOutAnimation: Animation = AnimationUtils.loadAnimation(
            context,
            R.anim.favorite_animation
        )
        // Only the end callback does work; start and repeat are left empty.
        zoomOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                function()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        // The animation comes from R.anim.favorite_animation and is loaded anew on each tap.
        startAnimation(zoomOutAnimation)
    }

    /**
     * Carries the model and listener from the bind that created it and forwards a card tap as
     * onModelClick.
     */
    private inner class CardClickListener(
        private val model: HolidaySearchListResultsUiModel,
        private val listener: BaseInteractionListener
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            listener.onModelClick(model)
        }
    }

    /**
     * Does the same as CardClickListener, so a tap on the price area reports the same onModelClick
     * as a tap on the card.
     */
    private inner class PriceClickListener(
        private val model: HolidaySearchListResultsUiModel,
        private val listener: BaseInteractionListener
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            listener.onModelClick(model)
        }
    }

    /**
     * Sentinel shortlistId values; any other value counts as shortlisted when the toggle is shown.
     */
    companion object {
        // Shortlisting is not offered for this result
        private const val SHORTLIST_NOT_AVAILABLE = -2L

        // The result is not on the shortlist
        private const val SHORTLIST_UNFAVORITED = -1L
    }
}
