/*
 * Tells DiffUtil how two lists of BaseViewModel differ, for the submitList methods of both detail
 * adapters.
 */
package com.valraren.tda.components.holidaydetails.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.compkit.ui.viewmodels.TruncatedTextUIModel

class HolidayDetailsDiffCallback(
    private val oldChecklistItems: List<BaseViewModel>,
    private val newChecklistItems: List<BaseViewModel>
) : DiffUtil.Callback() {
    /**
     * Items count as the same whenever their modelType matches, so two models of one type at
     * matching spots are treated as one item that may have changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldChecklistItems[oldItemPosition].modelType == newChecklistItems[newItemPosition].modelType
    }

    override fun getOldListSize(): Int {
        return oldChecklistItems.size
    }

    override fun getNewListSize(): Int {
        return newChecklistItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldChecklistItems[oldItemPosition].let { old ->
            val new = newChecklistItems[newItemPosition]

            // Only header-with-actions and truncated-text models are compared by equals; any other
            // pair returns false, so DiffUtil reports it as changed and the adapter rebinds it.
            when (old) {
                is HeaderTitleWithActionsUiModel ->
                    new is HeaderTitleWithActionsUiModel && old == new

                is TruncatedTextUIModel ->
                    new is TruncatedTextUIModel && old == new

                else -> false
            }
        }
}
