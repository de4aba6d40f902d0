/*
 * Compares two lists of view models for RecyclerView's DiffUtil by size and by equality, and row
 * identity additionally requires a matching modelType.
 */
package com.valraren.tda.components.cyrovia.diff

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

internal class AncillaryDetailDiffUtil(
    private val oldList: List<BaseViewModel>,
    private val newList: List<BaseViewModel>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Because identity requires full equality, a row whose fields change is reported as a
        // removal plus an insertion, never as an in-place change.
        return oldItem.modelType == newItem.modelType && oldItem == newItem
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
