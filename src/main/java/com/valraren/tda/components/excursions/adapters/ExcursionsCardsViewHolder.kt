/*
 * Renders one excursion card: image, title, days, an optional transfer note, adult price and a
 * shortlist heart. bind fills every view from an ExcursionsCardUIModel and wires two tap targets,
 * the price area and the whole card, that both pass the model to the listener's onModelClick. The
 * heart plays an animation first and then reports onCardClicked. The listener given to bind is
 * cast to ExcursionCardInteractionListener for the heart only, and if the cast fails the heart
 * still animates but reports nothing.
 */
package com.valraren.tda.components.excursions.adapters

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.adapters.listeners.ExcursionCardInteractionListener
import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.Price
import com.valraren.tda.databinding.ExcursionCardViewBinding
import com.valraren.utils.SymbolPosition

class ExcursionsCardsViewHolder(itemView: View) :
    BaseViewHolder<ExcursionsCardUIModel>(itemView) {

    private val binding = ExcursionCardViewBinding.bind(itemView)

    /**
     * Each call passes a string resource together with the row position, so the descriptions are
     * built per row rather than fixed.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        with(itemView) {
            binding.excursionImage.buildPositionContentDescription(R.string.excursions_card_image, position)
            binding.excursionTitle.buildPositionContentDescription(R.string.excursions_card_title, position)
            binding.excursionDays.buildPositionContentDescription(R.string.excursions_card_days, position)
            binding.transferText.buildPositionContentDescription(R.string.excursions_card_transfer_text, position)
            binding.adultFrom.buildPositionContentDescription(R.string.excursions_card_adult_from_text, position)
            binding.adultPerPerson.buildPositionContentDescription(R.string.excursions_card_adult_price, position)
            binding.shortlist.buildPositionContentDescription(R.string.shortlist_heart_icon, position)
            binding.excursionCardContainer.buildPositionContentDescription(R.string.excursions_card_container, position)
        }
    }

    private fun bindShortlist(
        model: ExcursionsCardUIModel,
        cardInteractionListener: ExcursionCardInteractionListener?
    ) {
        with(binding.shortlist) {
            show()

            // A shortlistId of -1 means not shortlisted, and any other value checks the heart.
            val isShortlisted: Boolean = model.shortlistId != -1L
            isChecked = isShortlisted

            // The listener is called only from onAnimationEnd, so onCardClicked fires after the
            // favourite animation finishes. With a null listener the animation plays and no
            // callback follows.
            setThrottledClickListener {
                val animationFavoriteClick =
                    AnimationUtils.loadAnimation(context, R.anim.favorite_animation)

                animationFavoriteClick.setAnimationListener(
                    object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            cardInteractionListener?.onCardClicked(model)
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }
                    })

                startAnimation(animationFavoriteClick)
            }
        }
    }

    /**
     * Joins symbol and price with no space, in the order the currency sets. For example, symbol
     * "€" with a price that prints as 25 gives "€25" for BEFORE and "25€" for AFTER. Any other
     * position returns an empty string.
     */
    private fun formatPrice(currency: Currency, prices: Price): String {
        val currencySymbol = currency.symbol
        val position = currency.position

        return when (position) {
            SymbolPosition.BEFORE -> {
                "$currencySymbol${prices.price}"
            }
            SymbolPosition.AFTER -> {
                "${prices.price}$currencySymbol"
            }
            else -> {
                ""
            }
        }
    }

    override fun bind(model: ExcursionsCardUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        // The grey placeholder shows while the image loads, and the error placeholder drawable
        // replaces it if loading fails.
        with(ImageLoader.create(binding.excursionImage.context)) {
            withUrl(model.imageUrl)
            withImageView(binding.excursionImage)
            withPlaceHolder(R.drawable.grey_placeholder)
            withErrorPlaceHolder(R.drawable.ic_camera_strike_through_with_scale_075)
            load()
        }

        // The price area and the whole card send the same model to onModelClick, so a tap on
        // either is handled the same way.
        binding.excursionPriceContainer.setOnClickListener(
            CardClickListener(model, listener)
        )

        binding.excursionCardContainer.setOnClickListener(
            ContainerClickListener(model, listener)
        )

        Sydalio.setTextValue(binding.excursionTitle, model.title)
        // Days are joined with a comma and a space, so ["Mon", "Thu"] becomes "Mon, Thu". An empty
        // list passes an empty string to setTextOrHide.
        binding.excursionDays.setTextOrHide(model.days.joinToString(", "))

        // transferText is set only in this branch. When no transfer is included, transferIncluded
        // is hidden with gone() and transferText keeps whatever it held before.
        if (model.transferIncluded) {
            binding.transferIncluded.show()
            Sydalio.setTextValue(
                binding.transferText,
                getString(R.string.excursions_transfer_included)
            )
        } else {
            binding.transferIncluded.gone()
        }

        // The label joins the adult string and the from string with a single space.
        Sydalio.setTextValue(
            binding.adultFrom,
            "${getString(R.string.excursions_adult)} ${getString(R.string.excursions_from)}"
        )
        // Goes through formatPrice, so a currency with an unknown symbol position leaves this text
        // empty.
        Sydalio.setTextValue(
            binding.adultPrice,
            formatPrice(model.currency, model.priceAdult)
        )
        Sydalio.setTextValue(
            binding.adultPerPerson,
            getString(R.string.excursions_per_person)
        )

        // The safe cast gives null when the listener is not an ExcursionCardInteractionListener,
        // and bindShortlist accepts that null.
        bindShortlist(model, listener as? ExcursionCardInteractionListener)
    }

    /**
     * Forwards a tap on the price area, acting exactly like ContainerClickListener.
     */
    class CardClickListener(
        private val model: ExcursionsCardUIModel,
        private val listener: BaseInteractionListener
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onModelClick(model)
        }
    }

    /**
     * Forwards a tap anywhere on the card container to onModelClick with the bound model.
     */
    class ContainerClickListener(
        private val model: ExcursionsCardUIModel,
        private val listener: BaseInteractionListener
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onModelClick(model)
        }
    }
}
