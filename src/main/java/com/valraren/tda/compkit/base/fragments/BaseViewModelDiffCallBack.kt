/*
 * Tells DiffUtil how two lists of BaseViewModel relate. An item keeps its identity when both id
 * and modelType match, and its contents count as unchanged only when the two objects are equal.
 * Note that the constructor takes the new list first.
 */
package com.valraren.tda.compkit.base.fragments

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

internal class BaseViewModelDiffCallBack(
    private val newList: List<BaseViewModel>,
    private val oldList: List<BaseViewModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldViewModel = oldList[oldItemPosition]
        val newViewModel = newList[newItemPosition]
        // Requiring modelType as well as id means two models of different types that share an id
        // count as a removal plus an insertion.
        return oldViewModel.id == newViewModel.id && oldViewModel.modelType == newViewModel.modelType
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
