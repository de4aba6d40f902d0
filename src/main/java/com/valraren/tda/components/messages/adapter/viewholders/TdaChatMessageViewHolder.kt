/*
 * Binds one chat bubble for message types 1 to 4, writing time and linked text and then styling by
 * modelType. Type 1 goes through updateErrorState, where the status picks the normal or retry
 * style; type 2 gets fixed colors; types 3 and 4 get a heading icon and label. A payload bind
 * carrying TICK rewrites only the time.
 */
package com.valraren.tda.components.messages.adapter.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.tdaspanutils.TdaSpanClickListener
import com.valraren.tda.databinding.TdaChatMessagesViewholderBinding

internal class TdaChatMessageViewHolder(
    itemView: View,
    private val spanClickListener: TdaSpanClickListener,
    stringProvider: StringProvider = ResourcesModule.provideStringProvider()
) : BaseViewHolder<TdaChatMessageUiModel>(
    itemView,
    stringProvider = stringProvider
) {
    /**
     * Bound from the itemView the adapter already inflated, not inflated here.
     */
    val binding = TdaChatMessagesViewholderBinding.bind(itemView)

    fun updateErrorState(
        item: TdaChatMessageUiModel,
        listener: BaseInteractionListener
    ) {
        // status 0 and 2 use the normal style, 1 shows the retry error state
        when (item.status) {
            0,
            2 -> {
                binding.messageViewDuplicate.applyUserMessageStyle()
            }
            1 -> {
                // The listener is cast at click time; a listener of any other type makes the retry
                // click do nothing.
                binding.messageViewDuplicate.setUserMessageErrorState {
                    (listener as? TdaChatMessageInteractionListener)?.onRetryClicked(item)
                }
            }
        }
    }

    override fun bind(model: TdaChatMessageUiModel, listener: BaseInteractionListener) {
        // Time and text are written for every type before the type-specific styling, so a recycled
        // bubble never keeps the previous row's content.
        super.bind(model, listener)
        binding.messageViewDuplicate.setTime(model.formattedCreated)
        binding.messageViewDuplicate.setMessageText(model.message, spanClickListener)
        when (model.modelType) {
            // For example, a type 1 model with status 1 shows the error state with retry, while
            // status 0 or 2 gets the normal user style.
            1 -> updateErrorState(model, listener)
            2 -> binding.messageViewDuplicate.setBubbleAppearance(
                messageTextColor = R.color.tui_dark_blue,
                messageBackground = R.drawable.tda_chat_tui_message_background
            )
            3 -> {
                binding.messageViewDuplicate.setMessageType(
                    R.drawable.ic_bus,
                    stringProvider.getString(R.string.chat_tda_bubbles_transfer_information)
                )
            }
            4 -> {
                binding.messageViewDuplicate.setMessageType(
                    R.drawable.ic_information,
                    stringProvider.getString(R.string.importantinfo_info_header_label)
                )
            }
        }
    }

    override fun bindWithPayloads(
        model: TdaChatMessageUiModel,
        listener: BaseInteractionListener?,
        payloads: List<Any>?
    ) {
        super.bindWithPayloads(model, listener, payloads)
        // Only a TICK payload refreshes the time here; null or other payloads add nothing in this
        // override.
        if (payloads?.contains("TICK") == true) {
            binding.messageViewDuplicate.setTime(model.formattedCreated)
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // The bubble view derives its own automation keys from the row position.
        binding.messageViewDuplicate.setAutomationKeys(position)
    }

    /**
     * Listeners that need retry clicks must extend this class, because updateErrorState reaches
     * onRetryClicked only through a cast to it.
     */
    abstract class TdaChatMessageInteractionListener : BaseInteractionListener() {
        abstract fun onRetryClicked(messageItem: TdaChatMessageUiModel)
    }

    companion object
}
