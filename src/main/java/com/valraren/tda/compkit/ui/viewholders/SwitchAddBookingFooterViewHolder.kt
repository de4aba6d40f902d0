/*
 * Binds a footer banner made of a title, a subtitle and a call-to-action button, each filled from
 * the matching text on the model through setTextOrHide. Taps on the button go to the shared
 * listener's onModelClick with the bound model. applyAutomationKeys gives each of the three views
 * its own content description keyed on the adapter position. Both methods call their base versions
 * before touching any view.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewmodels.SwitchAddBookingFooterUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.SwitchAddBookingFooterBinding

/**
 * [SwitchAddBookingFooterViewHolder] provides binding for
 * [SwitchAddBookingFooterUiModel]
 */
class SwitchAddBookingFooterViewHolder(
    itemView: View
) : BaseViewHolder<SwitchAddBookingFooterUiModel>(itemView) {

    private val binding = SwitchAddBookingFooterBinding.bind(itemView)

    override fun bind(
        model: SwitchAddBookingFooterUiModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        with(binding) {
            footerBannerTitle.setTextOrHide(model.title)
            footerBannerSubtitle.setTextOrHide(model.subtitle)
            footerBannerCta.setTextOrHide(model.ctaTitle)
            // The click listener is replaced on every bind, so a recycled holder reports the model
            // from its latest bind rather than an earlier one.
            footerBannerCta.setThrottledClickListener { listener.onModelClick(model) }
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // All three descriptions share the same position and differ only by string resource, so
        // automation can tell apart the title, subtitle and button of one row.
        val viewBinding = binding
        viewBinding.footerBannerTitle.buildPositionContentDescription(
            R.string.trip_switcher_footer_banner_title,
            position
        )
        viewBinding.footerBannerSubtitle.buildPositionContentDescription(
            R.string.trip_switcher_footer_banner_subtitle,
            position
        )
        viewBinding.footerBannerCta.buildPositionContentDescription(
            R.string.trip_switcher_footer_banner_cta,
            position
        )
    }
}
