/*
 * Decides for ListAdapter when chat items match and when they need rebinding, using plain equality
 * for both checks.
 */
package com.valraren.tda.components.messages.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import com.valraren.tda.components.messages.uimodels.TdaChatOfflineUiModel
import com.valraren.tda.components.messages.uimodels.TdaChatResponseTimeUiModel

object TdaChatModelDiffCallBack : DiffUtil.ItemCallback<BaseViewModel>() {

    override fun areItemsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean {
        // Identity is full equality, so an item whose content changes counts as a removal plus an
        // insertion.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: BaseViewModel, newItem: BaseViewModel
    ): Boolean {
        // Other types, such as the info banner, always report changed content and are rebound
        // whenever they match.
        return when (oldItem) {
            is TdaChatMessageUiModel,
            is TdaChatResponseTimeUiModel,
            is TdaChatOfflineUiModel -> oldItem == newItem
            else -> false
        }
    }
}
