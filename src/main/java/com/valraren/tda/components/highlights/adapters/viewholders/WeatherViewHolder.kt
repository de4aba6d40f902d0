/*
 * Fills a weather card with a title, a subtitle, a temperature range and an icon loaded from a
 * URL. applyAutomationKeys gives the card and each of these views a content description that
 * includes the adapter position. bind makes the content visible and sets each text through
 * setTextOrHide. It then starts an image load for the icon only when a URL is present.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.viewmodels.WeatherCardUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.HightlightsViewHolderWeatherBinding

class WeatherViewHolder(view: View) : BaseCardViewHolder<WeatherCardUIModel>(view) {

    private val binding = HightlightsViewHolderWeatherBinding.bind(view)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.card.buildPositionContentDescription(R.string.home_cards_weather_card, position)

        binding.title.buildPositionContentDescription(R.string.home_cards_weather_title, position)

        binding.subtitle.buildPositionContentDescription(
            R.string.home_cards_weather_subtitle,
            position
        )

        binding.temperatureRange.buildPositionContentDescription(
            R.string.home_cards_weather_copy,
            position
        )

        binding.icon.buildPositionContentDescription(
            R.string.home_cards_weather_icon,
            position
        )

    }

    override fun bind(
        model: WeatherCardUIModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        super.bind(model, listener)
        // Content is shown on every bind, so a reused holder does not keep an earlier visibility
        // state for this container.
        binding.content.show()
        binding.title.setTextOrHide(model.title)
        binding.subtitle.setTextOrHide(model.subtitle)
        binding.temperatureRange.setTextOrHide(model.temperatureRange)

        // When iconUrl is null or empty, no load starts and the icon view is left untouched by
        // this bind.
        if (!model.iconUrl.isNullOrEmpty()) {
            ImageLoader.create(itemView.context).apply {
                withUrl(model.iconUrl)
                withImageView(binding.icon)
                load()
            }
        }
    }
}
