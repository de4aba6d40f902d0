/*
 * Tells DiffUtil how a recent-search list changed. Identity is by id for the three known model
 * types, and content is by equality for the holiday models, while flight searches are always
 * reported as changed. Items of any other type never match, so they are removed and re-inserted.
 * For a recently viewed holiday whose shortlistId differs, getChangePayload returns the new model
 * so the adapter can rebind it partially.
 */
package com.valraren.tda.components.search.recentsearches.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedHolidayDetailsUiModel
import com.valraren.tda.components.search.recentsearches.models.FlightRecentSearchUiModel
import com.valraren.tda.components.search.recentsearches.models.HolidayRecentSearchUiModel

class RecentSearchesDiffUtil(
    private val oldList: List<BaseViewModel>,
    private val newList: List<BaseViewModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            oldItem is RecentlyViewedHolidayDetailsUiModel -> {
                oldItem.id == newItem.id && oldItem.shortlistId == oldItem.shortlistId
            }
            // newItem is not type-checked here; only its id is compared, so a new item of another
            // class with the same id counts as the same item.
            oldItem is HolidayRecentSearchUiModel -> {
                oldItem.id == newItem.id
            }
            oldItem is FlightRecentSearchUiModel -> {
                oldItem.id == newItem.id
            }
            else -> false
        }
    }

    /**
     * DiffUtil calls this only for pairs areItemsTheSame accepted; false makes it report a change
     * and the adapter rebind.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            oldItem is RecentlyViewedHolidayDetailsUiModel -> {
                oldItem == newItem
            }
            oldItem is HolidayRecentSearchUiModel -> {
                oldItem == newItem
            }
            // Flight searches always count as changed, so every matched flight card is rebound on
            // each update.
            oldItem is FlightRecentSearchUiModel -> {
                false
            }
            else -> false
        }
    }

    /**
     * DiffUtil calls this only for matched pairs whose contents differ.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // Old shortlistId 5 and new 7 return the new model as payload; equal ids return null,
        // which leads to a full rebind.
        return if (oldItem is RecentlyViewedHolidayDetailsUiModel &&
            oldItem.shortlistId != (newItem as RecentlyViewedHolidayDetailsUiModel).shortlistId
        ) {
            newItem
        } else {
            null
        }
    }
}
