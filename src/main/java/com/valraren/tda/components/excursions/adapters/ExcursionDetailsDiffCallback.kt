/*
 * Tells DiffUtil how two versions of the excursion details rows relate. Rows count as the same
 * item when their modelType matches. Only header rows are checked for equal content; all other
 * pairs report changed content, so they are rebound on every submit.
 */
package com.valraren.tda.components.excursions.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleWithActionsUiModel

class ExcursionDetailsDiffCallback(
    oldChecklistItems: List<BaseViewModel>,
    newChecklistItems: List<BaseViewModel>,
) : DiffUtil.Callback() {

    private val oldItems: List<BaseViewModel> = oldChecklistItems
    private val newItems: List<BaseViewModel> = newChecklistItems

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Example: old types [1, 5] and new types [5, 1] are seen as a move, and two rows sharing
        // a type can be matched to each other.
        return oldItems[oldItemPosition].modelType == newItems[newItemPosition].modelType
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return if (old is HeaderTitleWithActionsUiModel && new is HeaderTitleWithActionsUiModel) {
            old == new
        } else {
            // Even an unchanged non-header row returns false here, forcing a change notification.
            false
        }
    }
}
