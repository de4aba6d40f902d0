/*
 * Binds a cross-sell banner row and routes taps on it to a URL handler. bind turns the model's
 * title and description into a TrapeziumBannerViewConfig and pushes it into the banner view. It
 * then attaches a throttled click handler that sends the model's bannerUrl to onUrlClick.
 * applyAutomationKeys separately tags the banner with a position-based content description.
 */
package com.valraren.tda.components.holidaysummary.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.TrapeziumBannerUiModel
import com.valraren.tda.compkit.ui.views.config.TrapeziumBannerViewConfig
import com.valraren.tda.components.holidaysummary.adapters.viewholders.base.ItineraryBaseViewHolder
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderTrapeziumBannerBinding

class CrossSellViewHolder(itemView: View) : BaseViewHolder<TrapeziumBannerUiModel>(itemView) {

    private val binding: ViewholderTrapeziumBannerBinding = ViewholderTrapeziumBannerBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.trapeziumBanner.buildPositionContentDescription(R.string.cross_sell_banner, position)
    }

    override fun bind(model: TrapeziumBannerUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)

        // Only the title, description and URL vary per model; the colours and the image are the
        // same resources for every cross-sell row.
        val config = TrapeziumBannerViewConfig(
            titleText = model.bannerTitle,
            titleColor = R.color.white_font,
            descriptionText = model.bannerDescription,
            descriptionColor = R.color.tda_light_grey,
            image = R.drawable.cross_sell_placeholder,
            backgroundColor = R.color.banner_background
        )

        binding.apply {
            trapeziumBanner.bindConfig(config)
            trapeziumBanner.setThrottledClickListener {
                // The cast runs inside the click lambda, so the listener's type is checked only
                // when the banner is tapped, not at bind time.
                val interactionListener = listener as ItineraryBaseViewHolder.ItineraryInteractionListener

                interactionListener.onUrlClick(model.bannerUrl)
            }
        }
    }
}
