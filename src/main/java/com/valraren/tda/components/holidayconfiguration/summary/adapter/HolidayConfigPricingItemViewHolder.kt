/*
 * Binds a name and value pricing row. Both texts come from the model and both views get the
 * model's style as their text appearance. Each view gets its own content description, built from a
 * string resource and the adapter position.
 */
package com.valraren.tda.components.holidayconfiguration.summary.adapter

import android.view.View
import androidx.core.widget.TextViewCompat
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.PricingDetailItemUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HolidayConfigSummaryPricingValueItemBinding

class HolidayConfigPricingItemViewHolder(
    itemView: View
) : BaseViewHolder<PricingDetailItemUiModel>(itemView){

    val binding = HolidayConfigSummaryPricingValueItemBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        with(binding) {
            // Each view uses a different string resource, so automation can tell the name apart
            // from the value at the same position.
            itemName.buildPositionContentDescription(R.string.holiday_configuration_summary_price_info, position)
            itemValue.buildPositionContentDescription(R.string.holiday_configuration_summary_price_value, position)
        }

    }

    override fun bindModel(
        model: PricingDetailItemUiModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        super.bindModel(model, listener)

        with(binding) {
            itemName.setTextOrHide(model.text)
            // The same model.style is applied to both views, so the name and the value always
            // share one text appearance.
            TextViewCompat.setTextAppearance(itemName, model.style)

            itemValue.setTextOrHide(model.valueWithCurrency)
            TextViewCompat.setTextAppearance(itemValue, model.style)
        }
    }


}
