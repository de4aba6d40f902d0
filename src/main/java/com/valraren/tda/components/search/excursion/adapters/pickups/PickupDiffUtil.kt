/*
 * DiffUtil callback for pickup lists. Rows match when their hash codes are equal. Their contents
 * match only when both are PickupDetailUiModel instances that are equal.
 */
package com.valraren.tda.components.search.excursion.adapters.pickups

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.models.pickups.PickupDetailUiModel

@Suppress("HashCodeUsage")
class PickupDiffUtil(
    private val oldList: List<BaseViewModel>,
    private val newList: List<BaseViewModel>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem.hashCode() == newItem.hashCode()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // Any other pair, including two non-pickup models, reports changed contents, so DiffUtil
        // treats that row as changed.
        if (oldItem !is PickupDetailUiModel || newItem !is PickupDetailUiModel) return false

        oldItem as PickupDetailUiModel
        newItem as PickupDetailUiModel

        return oldItem == newItem
    }

}
