/*
 * Holds one row of the important-messages list, built through create and filled from a
 * TdaChatMessageUiModel's text and formatted time. applyAutomationKeys gives the icon, text and
 * date content descriptions tied to the row position.
 */
package com.valraren.tda.components.messages.adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ImportantMessagesListItemBinding

/**
 * The constructor is private, so create is the only way to build one.
 */
class ImportantMessagesViewHolder private constructor(
    private val binding: ImportantMessagesListItemBinding
) : BaseViewHolder<TdaChatMessageUiModel>(binding.root) {

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Each view's description is built from its own string resource and the row position
        // passed in.
        binding.messageIcon.buildPositionContentDescription(
            R.string.chat_alert_message_icon, position
        )
        binding.messageText.buildPositionContentDescription(
            R.string.chat_alert_message_text, position
        )
        binding.messageDate.buildPositionContentDescription(
            R.string.chat_alert_message_date, position
        )
    }

    override fun bind(model: TdaChatMessageUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        // Text is set through Sydalio rather than directly on the view.
        Sydalio.setTextValue(binding.messageText, model.message)
        // Only the text and date are set; the icon keeps whatever the layout defines.
        Sydalio.setTextValue(binding.messageDate, model.formattedCreated)
    }

    companion object {
        fun create(parent: ViewGroup): ImportantMessagesViewHolder {
            val layoutInflate = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the row to its parent itself; the
            // parent is passed only so the root gets its layout params.
            val mViewBinding =
                ImportantMessagesListItemBinding.inflate(
                    layoutInflate,
                    parent,
                    false
                )
            return ImportantMessagesViewHolder(mViewBinding)
        }
    }

}
