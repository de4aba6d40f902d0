/*
 * Fills a recently viewed excursion card in the recent searches list. Binding loads the image,
 * sets the title, location and date text through Sydalio, and forwards a tap on the card to the
 * listener along with the model and the holder's position. Separately, applyAutomationKeys labels
 * each child view with a content description that includes the card's position.
 */
package com.valraren.tda.components.search.recentsearches.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionUiModel
import com.valraren.tda.components.search.recentsearches.adapter.listener.RecentSearchListenerByModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.RecentlyViewedExcursionCardBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class RecentlyViewedExcursionsViewHolder(itemView: View) :
    BaseViewHolder<RecentlyViewedExcursionUiModel>(itemView) {

    private val binding = RecentlyViewedExcursionCardBinding.bind(itemView)

    /**
     * The base keys are applied first. Each of the four views then gets its own string resource
     * combined with the position, so every card in the list carries distinct labels.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            excursionImage.buildPositionContentDescription(
                R.string.excursion_recent_searches_image, position
            )
            excursionTitle.buildPositionContentDescription(
                R.string.excursion_recent_searches_title, position
            )
            location.buildPositionContentDescription(
                R.string.excursion_recent_searches_location, position
            )
            dates.buildPositionContentDescription(
                R.string.excursion_recent_searches_dates, position
            )
        }
    }

    /**
     * A grey placeholder is shown while the image loads and an error drawable if it fails. Once
     * loaded, the image fades in over a 300 ms crossfade.
     */
    fun loadImage(model: RecentlyViewedExcursionUiModel) {
        ImageLoader.create(itemView.context).apply {
            withUrl(model.imageUrl)
            withPlaceHolder(R.drawable.grey_placeholder)
            withErrorPlaceHolder(R.drawable.holiday_image_error)
            withAnimationOptions(DrawableTransitionOptions.withCrossFade(300))
            withImageView(binding.excursionImage)
            load()
        }
    }

    override fun bind(
        model: RecentlyViewedExcursionUiModel,
        listener: BaseInteractionListener,
    ) {
        super.bind(model, listener)
        loadImage(model)
        Sydalio.setTextValue(binding.excursionTitle, model.title)
        Sydalio.setTextValue(binding.location, model.location)
        Sydalio.setTextValue(binding.dates, model.date)
        // The listener is cast safely, so a listener of any other type makes the tap do nothing.
        // adapterPosition is read when the tap happens, not when the card is bound, so it reflects
        // the card's current place in the list.
        binding.recentlyViewedRoot.setClickListener {
            (listener as? RecentSearchListenerByModel<RecentlyViewedExcursionUiModel>)?.onModelClicked(
                model = model,
                position = adapterPosition
            )
        }
    }

}
