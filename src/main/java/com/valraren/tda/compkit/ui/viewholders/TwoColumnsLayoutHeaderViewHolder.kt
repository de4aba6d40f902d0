/*
 * Shows the title text of a header in a two-column layout, with a fixed content description for
 * automation.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.ui.viewmodels.TwoColumnLayoutHeaderUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.TwoColumnsLayoutHeaderBinding

class TwoColumnsLayoutHeaderViewHolder(itemView: View) :
    BaseViewHolder<TwoColumnLayoutHeaderUiModel>(itemView) {

    private val binding = TwoColumnsLayoutHeaderBinding.bind(itemView)

    override fun bind(model: TwoColumnLayoutHeaderUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.text, model.title)
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Unlike the position-based keys used elsewhere, every header gets the same description
        // regardless of position.
        binding.text.buildContentDescription(R.string.columns_header_title)
    }
}
