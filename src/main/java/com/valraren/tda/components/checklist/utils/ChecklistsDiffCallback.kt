/*
 * Computes list changes between old and new checklist cards for DiffUtil. Every element must be a
 * ChecklistViewUIModel, or the casts throw.
 */
package com.valraren.tda.components.checklist.utils

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistViewUIModel

/**
 * ChecklistsDiffCallback definition.
 *
 * Used to calculate diff between desire status checklist card.
 *
 * @param oldChecklistItems Old list of checklists card.
 * @param newChecklistItems New list of checklists card.
 */
class ChecklistsDiffCallback(
    private val oldChecklistItems: List<BaseViewModel>,
    private val newChecklistItems: List<BaseViewModel>
) : DiffUtil.Callback() {
    /**
     * Cards are matched by checklistId alone. A card with id 3 whose other fields change stays the
     * same item, so DiffUtil reports it as changed in place rather than as a removal plus an
     * insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItemsPosition = oldChecklistItems[oldItemPosition] as ChecklistViewUIModel
        val newItemsPosition = newChecklistItems[newItemPosition] as ChecklistViewUIModel
        return oldItemsPosition.checklistId == newItemsPosition.checklistId
    }

    /**
     * Compares through equals, so any differing field makes DiffUtil rebind the matched card.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItemsPosition = oldChecklistItems[oldItemPosition] as ChecklistViewUIModel
        val newItemsPosition = newChecklistItems[newItemPosition] as ChecklistViewUIModel
        return oldItemsPosition == newItemsPosition
    }

    /**
     * The old list is what the adapter currently shows, and its size bounds the old positions
     * DiffUtil passes in.
     */
    override fun getOldListSize(): Int {
        return oldChecklistItems.size
    }

    override fun getNewListSize(): Int {
        return newChecklistItems.size
    }
}
