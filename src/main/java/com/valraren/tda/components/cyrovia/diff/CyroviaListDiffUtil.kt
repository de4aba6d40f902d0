/*
 * Supplies DiffUtil with list sizes, row identity and row contents for two lists of view models.
 * Identity depends on the row type, while contents always use equality, so an entry that keeps its
 * ids but changes other fields is reported as an in-place change.
 */
package com.valraren.tda.components.cyrovia.diff

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.cyrovia.uimodels.CyroviaEntryViewModel

/**
 * DiffUtil callback for the cyrovia list. Entry rows are matched by their ids, and every other
 * row is matched by equality.
 */
internal class CyroviaListDiffUtil(
    private val oldList: List<BaseViewModel>,
    private val newList: List<BaseViewModel>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Both dataId and groupId must match, so the same dataId in another group is a different
        // row. Pairing an entry with a non-entry falls back to equality.
        return when (val oldItem = oldList[oldItemPosition]) {
            is CyroviaEntryViewModel -> when (val newItem = newList[newItemPosition]) {
                is CyroviaEntryViewModel -> oldItem.dataId == newItem.dataId &&
                    oldItem.groupId == newItem.groupId

                else -> oldItem == newItem
            }

            else -> oldItem == newList[newItemPosition]
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
