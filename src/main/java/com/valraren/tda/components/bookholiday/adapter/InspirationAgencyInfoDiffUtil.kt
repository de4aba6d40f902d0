/*
 * Tells ListAdapter how to match agency info models between lists: identity is full equality, and
 * contents are always reported as changed.
 */
package com.valraren.tda.components.bookholiday.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.bookholiday.uimodels.InspirationAgencyInfoUIModel

class InspirationAgencyInfoDiffUtil : DiffUtil.ItemCallback<InspirationAgencyInfoUIModel>() {

    override fun areItemsTheSame(
        oldItem: InspirationAgencyInfoUIModel,
        newItem: InspirationAgencyInfoUIModel
    ): Boolean {
        // Because identity uses equals, an item with any changed field counts as removed and
        // reinserted rather than updated.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: InspirationAgencyInfoUIModel,
        newItem: InspirationAgencyInfoUIModel
    ): Boolean {
        // Always returning false makes every matched item rebind each time a new list is
        // submitted.
        return false
    }
}
