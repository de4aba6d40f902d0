/*
 * Binds an InfoBannerUiModel into a banner with a title, a subtitle, a view-more action, a refund
 * confirmation text and an icon. applyAutomationKeys gives each of those five views a content
 * description made from its string resource and the position. bind fills each text through
 * setTextOrHide and wires the view-more text so that a throttled click passes the model to
 * onInfoBannerClick.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderInfoBannerBinding

class InfoBannerViewHolder(itemView: View) : BaseViewHolder<InfoBannerUiModel>(itemView) {

    private val binding = ViewholderInfoBannerBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.title.buildPositionContentDescription(R.string.info_banner_title, position)
        binding.subTitle.buildPositionContentDescription(R.string.info_banner_sub_title, position)
        binding.viewMore.buildPositionContentDescription(R.string.info_banner_view_more, position)
        binding.confirmationRefund.buildPositionContentDescription(R.string.info_banner_confirmation_refund, position)
        binding.icon.buildPositionContentDescription(R.string.info_banner_icon, position)
    }

    override fun bind(model: InfoBannerUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            title.setTextOrHide(model.title)
            subTitle.setTextOrHide(model.subTitle)
            viewMore.apply {
                setTextOrHide(model.actionText)
                // The click lambda captures the model of this bind, so a recycled banner reports
                // its current model.
                setThrottledClickListener {
                    listener.onInfoBannerClick(model)
                }
            }
            confirmationRefund.setTextOrHide(model.confirmationRefund)
            // Only a non-null iconRes that is not View.NO_ID is set as the drawable.
            model.iconRes?.takeIf { it != View.NO_ID }?.let {
                icon.setImageResource(it)
            }
            // The icon's visibility follows only whether iconRes is non-null, independent of the
            // View.NO_ID check above.
            icon.toggleVisibility(model.iconRes != null)
        }
    }
}
