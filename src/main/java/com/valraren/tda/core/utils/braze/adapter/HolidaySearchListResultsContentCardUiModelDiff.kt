/*
 * Tells the ListAdapter how to match cards across lists: cards with equal titles count as the same
 * item, which is redrawn only when its title or description changed.
 */
package com.valraren.tda.core.utils.braze.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.core.utils.braze.model.HolidayContentCardUiModel

class HolidaySearchListResultsContentCardUiModelDiff : DiffUtil.ItemCallback<HolidayContentCardUiModel>() {

    override fun areContentsTheSame(
        oldItem: HolidayContentCardUiModel,
        newItem: HolidayContentCardUiModel
    ): Boolean {
        return oldItem.title == newItem.title && oldItem.description == newItem.description
    }

    override fun areItemsTheSame(
        oldItem: HolidayContentCardUiModel,
        newItem: HolidayContentCardUiModel
    ): Boolean {
        // Two null titles compare equal, so untitled cards all match one another.
        return oldItem.title == newItem.title
    }
}
