/*
 * Shows a list of chat messages, all in one row layout, with each row clickable through an
 * optional callback. Callers push whole lists through updateMessages, which diffs them with
 * ImportantMessagesDiffCallback so only changed rows rebind.
 */
package com.valraren.tda.components.messages.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.compkit.extensions.setClickAction
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.components.messages.adapter.viewholders.ImportantMessagesViewHolder
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel

class ImportantMessagesAdapter(
    context: Context,
    private val onMessageClickedCallback: ((TdaChatMessageUiModel) -> Unit)? = null
) : BaseRecyclerAdapter<ImportantMessagesViewHolder, TdaChatMessageUiModel>(
    context = context
) {

    @SuppressLint("MissingSuperCall")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImportantMessagesViewHolder {
        // The view type is ignored, so every modelType gets the same holder and layout.
        return ImportantMessagesViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ImportantMessagesViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The click action is set again on every bind so a recycled row reports the item it now
        // shows; with no callback the click does nothing.
        holder.itemView.setClickAction {
            onMessageClickedCallback?.invoke(item)
        }
    }

    fun updateMessages(newMessages: List<TdaChatMessageUiModel>) {
        val diffCallback = ImportantMessagesDiffCallback(items, newMessages)
        // The diff is computed synchronously against the current items before setItems replaces
        // them, and dispatched afterwards so the rebinding reads the new list.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        setItems(newMessages)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }

}
