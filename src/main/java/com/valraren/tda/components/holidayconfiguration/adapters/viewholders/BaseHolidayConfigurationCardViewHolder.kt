/*
 * Binds a holiday configuration card by filling the call-to-action and subtitle texts, then
 * choosing an enabled or disabled look and click behaviour. A card counts as enabled only when the
 * model says so and its call-to-action text is non-empty. Subclasses call this bind first and then
 * fill their own views.
 */
package com.valraren.tda.components.holidayconfiguration.adapters.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidayconfiguration.adapters.HolidayConfigurationListener
import com.valraren.tda.components.holidayconfiguration.adapters.viewholders.binding.BaseHolidayConfigurationCardViewHolderBinding
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationCardUiModel

open class BaseHolidayConfigurationCardViewHolder(
    itemView: View,
) : BaseViewHolder<BaseHolidayConfigurationCardUiModel>(itemView) {

    val binding: BaseHolidayConfigurationCardViewHolderBinding =
        BaseHolidayConfigurationCardViewHolderBinding.bind(itemView)

    override fun bind(model: BaseHolidayConfigurationCardUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        binding.cta.setTextOrHide(model.cta)
        binding.subtitle.setTextOrHide(model.subtitle)

        // For example, a model with isEnabled true and cta "" still takes the disabled branch, so
        // its cta is dimmed to 0.3 alpha.
        val isEnabled = model.isEnabled && model.cta.isNotEmpty()

        if (isEnabled) {
            binding.card.isClickable = true
            binding.card.isEnabled = true
            // Taps go to onCardClick, throttled by the delay_1000_millis resource. The listener
            // must implement HolidayConfigurationListener, or the cast fails when the card is
            // tapped.
            binding.card.setThrottledClickListener(R.integer.delay_1000_millis) {
                (listener as HolidayConfigurationListener).onCardClick(model)
            }
            binding.cta.alpha = 1f
            (itemView as? MaterialCardView)?.run {
                strokeColor = ContextCompat.getColor(context, R.color.holiday_config_card_enabled)
            }
        } else {
            binding.card.isClickable = false
            binding.card.isEnabled = false
            // Drops any listener left from an earlier bind, because holders are reused across
            // rows.
            binding.card.setOnClickListener(null)
            binding.cta.alpha = 0.3f
            (itemView as? MaterialCardView)?.run {
                strokeColor = ContextCompat.getColor(context, R.color.holiday_config_card_disabled)
            }
        }
    }
}
