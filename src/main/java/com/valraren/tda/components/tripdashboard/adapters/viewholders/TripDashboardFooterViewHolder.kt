/*
 * Binds the trip switcher footer banner, with title, subtitle and CTA text from the model and a
 * CTA click reported to the dashboard listener. applyAutomationKeys tags the same three views with
 * content descriptions from fixed string resources, so they do not vary with position.
 */
package com.valraren.tda.components.tripdashboard.adapters.viewholders

import com.sydalio.android.Sydalio
import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.setClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardFooterUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.TripDashboardFooterViewholderBinding

class TripDashboardFooterViewHolder(
    itemView: View
) : BaseViewHolder<TripDashboardFooterUiModel>(itemView) {

    private val binding = TripDashboardFooterViewholderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            footerBannerTitle.buildContentDescription(R.string.trip_switcher_footer_banner_title)
            footerBannerSubtitle.buildContentDescription(R.string.trip_switcher_footer_banner_subtitle)
            footerBannerCta.buildContentDescription(R.string.trip_switcher_footer_banner_cta)
        }
    }

    override fun bind(model: TripDashboardFooterUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            // orEmpty means setTextValue always receives a non-null String: a null title, subtitle
            // or CTA title is passed as an empty string instead.
            Sydalio.setTextValue(footerBannerTitle, model.title.orEmpty())
            Sydalio.setTextValue(footerBannerSubtitle, model.subtitle.orEmpty())
            Sydalio.setTextValue(footerBannerCta, model.ctaTitle.orEmpty())
            // Hard cast: a listener of any other type throws ClassCastException when the CTA is
            // clicked.
            footerBannerCta.setClickListener {
                (listener as TripDashboardInteractionListener).onFooterClicked()
            }
        }
    }
}
