/*
 * Binds the select-your-room banner: an optional section header and a trapezium banner whose texts
 * and link come from the model and whose colors and image are fixed resources. A throttled tap on
 * the banner passes the model's bannerUrl to the hotel listener.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.view.View

import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.TrapeziumBannerUiModel
import com.valraren.tda.compkit.ui.views.config.TrapeziumBannerViewConfig
import com.valraren.tda.components.hotel.adapter.viewholders.base.HotelBaseViewHolder
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderTrapeziumBannerBinding

internal class SelectYourRoomViewHolder(
    itemView: View
) : BaseViewHolder<TrapeziumBannerUiModel>(itemView) {

    private val binding = ViewholderTrapeziumBannerBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            sectionHeader.buildPositionContentDescription(
                R.string.select_your_room_section_header,
                position
            )
            trapeziumBanner.buildPositionContentDescription(
                R.string.select_your_room_banner,
                position
            )
        }
    }

    override fun bind(model: TrapeziumBannerUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        with(binding) {
            sectionHeader.setTextOrHide(model.sectionHeader)
            // Only titleText and descriptionText come from the model; the colors, image and
            // background are the same for every item.
            val config = TrapeziumBannerViewConfig(
                titleText = model.bannerTitle,
                titleColor = R.color.white_font,
                descriptionText = model.bannerDescription,
                descriptionColor = R.color.tda_light_grey,
                image = R.drawable.select_your_room,
                backgroundColor = R.color.banner_background
            )
            trapeziumBanner.bindConfig(config)
            // The listener cast happens inside the click lambda, so a listener that is not a
            // HotelInteractionListener fails only when the banner is tapped, not during bind. The
            // URL is passed on as it is.
            trapeziumBanner.setThrottledClickListener {
                (listener as HotelBaseViewHolder.HotelInteractionListener).onUrlClicked(model.bannerUrl)
            }
        }
    }
}
