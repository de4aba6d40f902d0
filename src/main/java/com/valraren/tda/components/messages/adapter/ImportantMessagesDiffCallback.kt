/*
 * Tells DiffUtil how two message lists differ: rows match by id, and a matched row counts as
 * unchanged only when its text and formatted time are equal.
 */
package com.valraren.tda.components.messages.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel

class ImportantMessagesDiffCallback(
    private val oldMessages: List<TdaChatMessageUiModel>,
    private val newMessages: List<TdaChatMessageUiModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldMessages.size

    override fun getNewListSize(): Int = newMessages.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldMessages[oldItemPosition].id == newMessages[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldMessage = oldMessages[oldItemPosition]
        val newMessage = newMessages[newItemPosition]
        // These are the same two fields that ImportantMessagesViewHolder writes into the row.
        return oldMessage.message == newMessage.message && oldMessage.formattedCreated == newMessage.formattedCreated
    }
}
