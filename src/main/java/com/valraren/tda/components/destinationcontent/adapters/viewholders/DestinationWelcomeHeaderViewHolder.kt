/*
 * Binds the destination welcome header, a row with a single text view that shows the model's text
 * and gets a position-based content description for automation.
 */
package com.valraren.tda.components.destinationcontent.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.destinationcontent.uimodels.DestinationWelcomeHeaderUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderDestinationWelcomeHeaderBinding

class DestinationWelcomeHeaderViewHolder(
    itemView: View
) : BaseViewHolder<DestinationWelcomeHeaderUiModel>(itemView) {

    private val binding = ViewholderDestinationWelcomeHeaderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // The adapter position is passed together with the string resource, so each header row can
        // carry its own description key.
        binding.text.buildPositionContentDescription(R.string.destination_welcome_header, position)
    }

    override fun bind(
        model: DestinationWelcomeHeaderUiModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)

        binding.text.apply {
            // The header text is set through Sydalio.setTextValue and not assigned to the view directly.
            Sydalio.setTextValue(this, model.text)
        }
    }
}
