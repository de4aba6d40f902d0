/*
 * Binds one ResultCard into a search-results tile. bind fills the image, reviews, name, location,
 * price and click handling, then hands the banners, the struck-through previous price, the info,
 * urgency and deposit line, and the shortlist toggle to helper methods before it calls the base
 * bind. The helpers share the view binding, and several write the same views, so the order of
 * calls in bind decides what ends up visible. applyAutomationKeys separately sets content
 * descriptions tagged with the position. The shortlist toggle reports back through
 * ResultPageInteractionListener only after its click animation ends.
 */
package com.valraren.tda.core.paging.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.core.util.Pair

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.core.paging.ResultCard
import com.valraren.tda.databinding.ResultTileCardViewBinding

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ResultCardViewHolder(itemView: View) : BaseViewHolder<ResultCard>(itemView) {

    /**
     * View binding for the inflated tile; every helper reads and writes views through it, so they
     * all share one view state across rebinds of this holder.
     */
    val binding = ResultTileCardViewBinding.bind(itemView)

    /**
     * Hides the toggle and returns early when the card has no packageId, when the listener is not
     * a ResultPageInteractionListener, or when that listener reports shortlisting as disabled. The
     * type check also smart-casts listener for the calls below.
     */
    fun bindShortlist(model: ResultCard, listener: BaseViewHolder.BaseInteractionListener) {
        with(binding) {
            if (model.packageId.isEmpty() || listener !is ResultPageInteractionListener || !listener.isShortlistEnabled()) {
                shortlist.gone()
                return
            }
            shortlist.apply {
                // A shortlistId of -1 means not shortlisted, so shortlistId 42 checks the toggle
                // and -1 unchecks it.
                isShortlisted(model.shortlistId != -1L)
                setShortlistListener(listener, model)
                shortlist.show()
            }
        }
    }

    fun isShortlisted(shortlisted: Boolean) {
        binding.shortlist.isChecked = shortlisted
    }

    fun setShortlistListener(
        listener: ResultPageInteractionListener,
        model: ResultCard
    ) {
        // Clicks are throttled by the shortlist_action_debounce resource, and each accepted click
        // loads a fresh animation and plays it on the toggle.
        binding.shortlist.setThrottledClickListener(R.integer.shortlist_action_debounce) {
            val animation =
                AnimationUtils.loadAnimation(binding.shortlist.context, R.anim.favorite_animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationStart(animation: Animation) {
                }

                // The listener is told only when the animation finishes, not at click time, so its
                // shortlist work runs after the visual feedback.
                override fun onAnimationEnd(animation: Animation) {
                    listener.onShortlistAnimationEnd(model)
                }
            })
            binding.shortlist.startAnimation(animation)
        }
    }

    override fun bind(
        model: ResultCard,
        listener: BaseViewHolder.BaseInteractionListener
    ) = with(binding) {
        loadCardImage(model)
        optionalReviewsContainer.bindReview(
            model.reviews.firstOrNull(),
            model.hotelInfo,
            model.board
        )
        Sydalio.setTextValue(resultHotelName, model.hotelInfo.hotelName)
        Sydalio.setTextValue(resultLocation, model.location)
        // An empty location hides the row instead of leaving a blank line.
        resultLocation.visibility = if (model.location.isNotEmpty()) View.VISIBLE else View.GONE
        Sydalio.setTextValue(resultPrice, model.priceInfo.price)
        // The whole card and the price area both route to the same onModelClick callback.
        resultCard.setOnClickListener { listener.onModelClick(model) }
        resultPriceContainer.setOnClickListener { listener.onModelClick(model) }

        bindDealBanner(model)
        bindPreviousPrice(model)
        bindHotelBrandBanner(model)
        // This must run before bindUrgencyMessages. Unless the deposit message is used, that call
        // overwrites or hides optionalInfoLine, so urgency text wins over optionalInfo.
        optionalInfoLine.setTextIfNotEmpty(model.optionalInfo)
        bindUrgencyMessages(model, model)
        bindShortlist(model, listener)
        // The base binding runs last, after all card-specific views are filled.
        super.bind(model, listener)
    }

    /**
     * With showDepositMessage, the urgency views are hidden and the deposit message shows only if
     * it is non-empty. Otherwise the holiday urgency text takes precedence over the room urgency
     * text, and the info line is hidden when both are empty. The conditions read model while the
     * inserted text comes from resultCard; bind passes the same card for both.
     */
    fun bindUrgencyMessages(model: ResultCard, resultCard: ResultCard) {
        if (model.showDepositMessage) {
            binding.optionalUrgencyMessages.gone()
            if (model.depositMessage.isNotEmpty()) {
                binding.optionalDepositMessage.show()
                Sydalio.setTextValue(binding.optionalDepositMessage, model.depositMessage)
            } else {
                binding.optionalDepositMessage.gone()
            }
        } else {
            binding.optionalDepositMessage.gone()
            // The line is made visible first so that one hidden on an earlier bind of this holder
            // can show again; the last else hides it.
            binding.optionalInfoLine.show()
            // The first pair value is the placeholder pattern inside the localized string
            if (model.urgencyMessage.isNotEmpty()) {
                Sydalio.setTextValue(
                    binding.optionalInfoLine,
                    getStringWithArgs(
                        R.string.search_results_urgency_holiday, Pair(
                            "\\[urgency_holiday\\]",
                            resultCard.urgencyMessage
                        )
                    )
                )
            } else if (model.roomUrgencyMessage.isNotEmpty()) {
                // Reached only when urgencyMessage is empty: an empty urgencyMessage with a set
                // roomUrgencyMessage formats the room string, but if both were set only the
                // holiday text would show.
                Sydalio.setTextValue(
                    binding.optionalInfoLine,
                    getStringWithArgs(
                        R.string.search_results_urgency_room, Pair(
                            "\\[urgency_room\\]",
                            resultCard.roomUrgencyMessage
                        )
                    )
                )
            } else {
                binding.optionalInfoLine.gone()
            }
        }
    }

    /**
     * Only the first image is used; a card with no images skips loading, and the image view keeps
     * whatever it showed before.
     */
    fun loadCardImage(model: ResultCard) {
        model.images.firstOrNull()?.let { url ->
            ImageLoader.create(binding.image.context)
                .apply {
                    // Uses the loader's resourceId when it is not -1, and otherwise the first
                    // image's URL.
                    if (this.resourceId != -1) {
                        withResourceId(resourceId)
                    } else {
                        withUrl(url.imageUrl)
                    }
                    // A failed load shows holiday_image_error, and a successful one cross-fades in
                    // over 300 ms.
                    withErrorPlaceHolder(R.drawable.holiday_image_error)
                    withAnimationOptions(DrawableTransitionOptions.withCrossFade(300))
                    // Target is the card image
                    withImageView(binding.image)
                    load()
                }
        }
    }

    /**
     * Text and colors are applied independently, so colors are set even when no text is given.
     * Color strings go through Color.parseColor, which throws IllegalArgumentException for a
     * malformed value.
     */
    fun bindDealBanner(model: ResultCard) {
        with(binding) {
            if (model.deal.dealBoxText.isNotEmpty()) {
                Sydalio.setTextValue(optionalOfferBanner, model.deal.dealBoxText)
                optionalOfferBanner.show()
            }
            if (model.deal.dealBoxColor.isNotEmpty()) {
                optionalOfferBanner.setBackgroundColor(Color.parseColor(model.deal.dealBoxColor))
            }
            if (model.deal.dealTextColor.isNotEmpty()) {
                optionalOfferBanner.setTextColor(Color.parseColor(model.deal.dealTextColor))
            }
        }
    }

    fun bindPreviousPrice(model: ResultCard) {
        with(binding) {
            if (model.priceInfo.previousPrice.isNotEmpty()) {
                Sydalio.setTextValue(optionalResultPreviousPrice, model.priceInfo.previousPrice)
                // ORs the strike-through flag into the existing paint flags so that flags already
                // set are kept.
                optionalResultPreviousPrice.paintFlags =
                    optionalResultPreviousPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG
                optionalResultPreviousPrice.show()
            }
        }
    }

    /**
     * Picks one brand display. A non-empty image URL wins and hides the text. Otherwise the text
     * needs both a textColor and a hotelBrand, with boxColor optional. If neither applies, both
     * views are hidden. For example, an empty image with textColor "#FFFFFF" and a set brand shows
     * the brand in white text.
     */
    fun bindHotelBrandBanner(model: ResultCard) {
        with(binding) {
            when {
                !model.hotelBrandBanner.image.isNullOrEmpty() -> {
                    optionalHotelBrandBannerText.gone()
                    itemView.context.let {
                        ImageLoader.create(it).apply {
                            withUrl(model.hotelBrandBanner.image)
                            withImageView(optionalHotelBrandBannerImage)
                            load()
                        }
                    }
                    optionalHotelBrandBannerImage.show()
                }
                !model.hotelBrandBanner.textColor.isNullOrEmpty() && !model.hotelInfo.hotelBrand.isNullOrEmpty() -> {
                    optionalHotelBrandBannerImage.gone()
                    Sydalio.setTextValue(optionalHotelBrandBannerText, model.hotelInfo.hotelBrand)
                    optionalHotelBrandBannerText.setTextColor(Color.parseColor(model.hotelBrandBanner.textColor))
                    model.hotelBrandBanner.boxColor?.takeIf { it.isNotEmpty() }?.let {
                        optionalHotelBrandBannerText.setBackgroundColor(Color.parseColor(it))
                    }
                    optionalHotelBrandBannerText.show()
                }
                else -> {
                    optionalHotelBrandBannerImage.gone()
                    optionalHotelBrandBannerText.gone()
                }
            }
        }
    }

    /**
     * Only ever shows the view; an empty value leaves both its text and its visibility untouched.
     */
    fun TextView.setTextIfNotEmpty(value: String) {
        if (value.isNotEmpty()) {
            visibility = View.VISIBLE
            Sydalio.setTextValue(this, value)
        }
    }

    /**
     * Base keys are applied first. Each label is the resource text followed by " position: N", so
     * at position 3 the hotel name gets its label plus " position: 3".
     */
    override fun applyAutomationKeys(
        config: AppConfig,
        position: Int
    ) {
        super.applyAutomationKeys(config, position)
        binding.apply {
            image.contentDescription =
                Sydalio.getText(itemView.context, R.string.result_card_image) + " position: $position"
            resultHotelName.contentDescription =
                Sydalio.getText(itemView.context, R.string.result_card_hotel_name) + " position: $position"
            optionalHotelBrandBannerText.contentDescription =
                Sydalio.getText(itemView.context, R.string.result_card_hotel_brand_banner) + " position: $position"
            resultLocation.contentDescription =
                Sydalio.getText(itemView.context, R.string.result_card_hotel_location) + " position: $position"
            resultPriceContainer.contentDescription =
                Sydalio.getText(itemView.context, R.string.result_card_price_container) + " position: $position"
            resultPrice.contentDescription =
                Sydalio.getText(itemView.context, R.string.result_card_price) + " position: $position"
            optionalPriceExtra.contentDescription =
                Sydalio.getText(itemView.context, R.string.result_card_price_extra) + " position: $position"
            optionalPriceExtraInfoImage.contentDescription =
                Sydalio.getText(itemView.context, R.string.result_card_price_extra_info) + " position: $position"
            optionalResultPreviousPrice.contentDescription =
                Sydalio.getText(itemView.context, R.string.result_card_previous_price) + " position: $position"
            optionalInfoLine.contentDescription =
                Sydalio.getText(itemView.context, R.string.result_card_info_line) + " position: $position"
            optionalInfoLine.contentDescription =
                Sydalio.getText(itemView.context, R.string.result_card_urgency_messge) + " position: $position"
            optionalDepositMessage.contentDescription =
                Sydalio.getText(itemView.context, R.string.result_card_deposit_message) + " position: $position"

            shortlist.buildPositionContentDescription(
                R.string.result_card_shortlist,
                adapterPosition
            )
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
}
