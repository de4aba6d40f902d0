/*
 * Shows one chat response-time row. bind passes the model's message and sent texts to the
 * responseTime and sentIndicator views through Sydalio. applyAutomationKeys gives both views
 * content descriptions built from a string resource and the row's adapter position. Each method
 * calls the BaseViewHolder version before doing its own work.
 */
package com.valraren.tda.components.messages.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.messages.uimodels.TdaChatResponseTimeUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.TdaChatResponseTimeViewholderBinding

class TdaChatResponseTimeViewHolder(itemView: View) :
    BaseViewHolder<TdaChatResponseTimeUiModel>(itemView) {

    private val binding: TdaChatResponseTimeViewholderBinding =
        TdaChatResponseTimeViewholderBinding.bind(itemView)

    /**
     * Both views get the same position, so their descriptions differ from each other only by
     * string resource, and from other rows only by position.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding
            .apply {
                responseTime
                    .buildPositionContentDescription(R.string.chat_response_times, position)
                sentIndicator
                    .buildPositionContentDescription(R.string.tda_chat_message_sent_indicator, position)
            }
    }

    override fun bind(
        model: TdaChatResponseTimeUiModel,
        listener: BaseInteractionListener
    ) {
        // The base bind runs first, and only then is the row's text set from the model.
        super.bind(model, listener)
        binding
            .apply {
                // Text goes through Sydalio rather than being set on the views directly.
                Sydalio.setTextValue(responseTime, model.message)
                Sydalio.setTextValue(sentIndicator, model.sent)
            }
    }
}
