/*
 * Lets DiffUtil compare two snapshots of luggage rows. Rows count as the same entry when both id
 * and groupId match, and as unchanged only when the models are equal.
 */
package com.valraren.tda.components.holidayconfiguration.luggage.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class HolidayConfigurationLuggageDiffUtil(
    private val oldList: List<BaseViewModel>,
    private val newList: List<BaseViewModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Both keys must match, so an equal id under a different groupId is treated as one removal
     * plus one insertion rather than a move or change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id &&
                oldList[oldItemPosition].groupId == newList[newItemPosition].groupId
    }

    /**
     * Relies on the models' own equals, so unchanged content is only detected if the model classes
     * compare by value.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
