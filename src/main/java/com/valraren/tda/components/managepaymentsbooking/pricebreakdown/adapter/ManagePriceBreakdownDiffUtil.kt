/*
 * Tells DiffUtil how the old and new breakdown lists match: an item's identity is its modelType
 * alone, and its content is compared with ==.
 */
package com.valraren.tda.components.managepaymentsbooking.pricebreakdown.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.managepaymentsbooking.pricebreakdown.uimodels.ManagePriceBreakdownBaseViewModel

class ManagePriceBreakdownDiffUtil(
    private val oldItems: List<ManagePriceBreakdownBaseViewModel>,
    private val newItems: List<ManagePriceBreakdownBaseViewModel>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    /**
     * Any two items with the same modelType match, so a changed item of that type is reported as
     * an update, not as a remove and an insert.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition].modelType == newItems[newItemPosition].modelType

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
