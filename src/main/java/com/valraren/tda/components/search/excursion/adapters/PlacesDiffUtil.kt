/*
 * Tells DiffUtil how the old and new place lists relate. Two items count as the same row when
 * their hash codes are equal. Their contents match only when both are category models or both are
 * detail models, and the two are equal.
 */
package com.valraren.tda.components.search.excursion.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.search.excursion.uimodels.CategoryUiModel
import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel

@Suppress("HashCodeUsage")
class PlacesDiffUtil(
    private val oldList: List<BaseViewModel>,
    private val newList: List<BaseViewModel>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Identity rests only on hashCode, so two items with equal hashes are paired as the same
        // row.
        return oldItem.hashCode() == newItem.hashCode()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Any other model type reports changed contents, so DiffUtil treats a matched row of
        // another type as changed.
        return when(oldItem) {
            is CategoryUiModel -> newItem is CategoryUiModel && oldItem == newItem
            is DetailUiModel -> {
                newItem is DetailUiModel && oldItem == newItem
            }
            else -> false
        }
    }
}
