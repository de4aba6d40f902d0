/*
 * Tells DiffUtil how two lists of checklist item UI models differ. Both lists must hold only
 * ChecklistItemViewUIModel elements, or the casts throw ClassCastException.
 */
package com.valraren.tda.components.checklist.utils

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistItemViewUIModel

/**
 * ChecklistItemDiffCallback definition
 *
 * @param oldChecklistItems ChecklistItemViewUIModel old data.
 * @param newChecklistItems ChecklistItemViewUIModel new data.
 */
class ChecklistItemDiffCallback(
    private val oldChecklistItems: List<BaseViewModel>,
    private val newChecklistItems: List<BaseViewModel>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldChecklistItems.size
    }

    override fun getNewListSize(): Int {
        return newChecklistItems.size
    }

    /**
     * Identity includes the completion flag, so an item going from id 7 incomplete to id 7
     * completed counts as a different item. DiffUtil then reports a removal plus an insertion
     * rather than an in-place change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItemsPosition = oldChecklistItems[oldItemPosition] as ChecklistItemViewUIModel
        val newItemsPosition = newChecklistItems[newItemPosition] as ChecklistItemViewUIModel
        return oldItemsPosition.checklistItemId == newItemsPosition.checklistItemId &&
                oldItemsPosition.isCompleted == newItemsPosition.isCompleted
    }

    /**
     * Only reached for pairs that already share id and completion state, and it then compares
     * every field through equals.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItemsPosition = oldChecklistItems[oldItemPosition] as ChecklistItemViewUIModel
        val newItemsPosition = newChecklistItems[newItemPosition] as ChecklistItemViewUIModel
        return oldItemsPosition == newItemsPosition
    }
}
