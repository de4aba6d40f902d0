/*
 * Shows a section header title and gives the title view a content description built from a string
 * resource and the adapter position.
 */
package com.valraren.tda.components.holidayconfiguration.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationHeaderUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HolidayConfigurationViewholderHeaderBinding

class HolidayConfigurationHeaderViewHolder(
    itemView: View
) : BaseViewHolder<HolidayConfigurationHeaderUiModel>(itemView) {

    private val binding: HolidayConfigurationViewholderHeaderBinding =
        HolidayConfigurationViewholderHeaderBinding.bind(itemView)

    /**
     * Runs the base keys first, then tags headerTitle using the holiday_configuration_header
     * string and this row's position, so headers at different positions get different
     * descriptions.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        with(binding) {
            headerTitle.buildPositionContentDescription(
                R.string.holiday_configuration_header,
                position
            )
        }
    }

    override fun bind(model: HolidayConfigurationHeaderUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        // The listener reaches only the base bind; this holder wires no clicks of its own.
        Sydalio.setTextValue(binding.headerTitle, model.title)
    }
}
