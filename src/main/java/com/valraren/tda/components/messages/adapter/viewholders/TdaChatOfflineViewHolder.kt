/*
 * Shows the offline card, with its title, message, SMS text and a tertiary action button, from a
 * TdaChatOfflineUiModel. Tapping the button passes the whole model to the shared listener's
 * onModelClick, and applyAutomationKeys labels each of those four views with a position-based
 * content description.
 */
package com.valraren.tda.components.messages.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setClickAction
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.messages.uimodels.TdaChatOfflineUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.TdaChatOfflineViewholderBinding

class TdaChatOfflineViewHolder(
    itemView: View
) : BaseViewHolder<TdaChatOfflineUiModel>(itemView) {

    /**
     * The adapter inflates the layout; this only binds the existing itemView.
     */
    private val binding = TdaChatOfflineViewholderBinding.bind(itemView)

    override fun bind(model: TdaChatOfflineUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.offlineTitle, model.title)
        Sydalio.setTextValue(binding.offlineMessage, model.message)
        Sydalio.setTextValue(binding.offlineSmsMessage, model.smsMessage)
        // The button sits inside an included layout, which is why tertiaryButton is accessed
        // twice.
        Sydalio.setTextValue(binding.tertiaryButton.tertiaryButton, model.actionText)
        // The click action is replaced on each bind, so after recycling it reports the model now
        // shown.
        binding.tertiaryButton.tertiaryButton.setClickAction {
            listener.onModelClick(model)
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.offlineTitle.buildPositionContentDescription(
            R.string.chat_offline_title, position
        )
        binding.offlineMessage.buildPositionContentDescription(
            R.string.chat_offline_message, position
        )
        binding.tertiaryButton.tertiaryButton.buildPositionContentDescription(
            R.string.chat_offline_action, position
        )
        binding.offlineSmsMessage.buildPositionContentDescription(
            R.string.chat_offline_sms_message, position
        )
    }

}
