/*
 * Feeds a RecyclerView with recent-search and recently-viewed cards. Each item's modelType picks
 * the view holder built in onCreateViewHolder, and every bind receives the one interaction
 * listener given at construction. updateItems diffs the current list against a new one with
 * RecentSearchesDiffUtil and dispatches the changes. A recently viewed holiday whose shortlistId
 * changed arrives as a payload and is rebound through the payload overload.
 */
package com.valraren.tda.components.search.recentsearches.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.system.locale.LocaleProviderFactory
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedHolidayDetailsUiModel
import com.valraren.tda.components.search.recentsearches.adapter.viewholders.RecentFlightSearchViewHolder
import com.valraren.tda.components.search.recentsearches.adapter.viewholders.RecentSearchViewHolder
import com.valraren.tda.components.search.recentsearches.adapter.viewholders.RecentlyViewedExcursionsViewHolder
import com.valraren.tda.components.search.recentsearches.adapter.viewholders.RecentlyViewedHolidayDetailsViewHolder

class RecentSearchesAdapter(
    context: Context,
    listener: BaseViewHolder.BaseInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    /**
     * Every bind gets this same listener, and holders such as RecentSearchViewHolder cast it to
     * the listener type they call, so clicks from all card types reach one object.
     */
    private val interactionListener: BaseViewHolder.BaseInteractionListener = listener

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int,
    ) {
        val model = getItem(position)
        holder.bind(model, interactionListener)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload the bind is a full one, left to the base adapter.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is read; the one non-null payload RecentSearchesDiffUtil
            // returns is the new RecentlyViewedHolidayDetailsUiModel.
            val payload = payloads[0]
            val uiModel = payload as? RecentlyViewedHolidayDetailsUiModel
            // Any other payload, or a payload for another holder type, throws
            // IllegalArgumentException here rather than being ignored.
            requireNotNull(uiModel) { "Unknown uiModel: $uiModel. Please provide the right uiModel" }
            val holidayHolder = holder as? RecentlyViewedHolidayDetailsViewHolder
            requireNotNull(holidayHolder) { "Unknown holder: $holidayHolder. Please provide the right holder" }
            holidayHolder.bind(uiModel, interactionListener)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        // The cast is unchecked because each holder is typed to its own model, so the model at a
        // position must match the holder its modelType selects; view types not listed fall through
        // to the base adapter.
        return when (viewType) {
            // These branch values are matched against the modelType that getItemViewType returns
            // for each item.
            666666 -> {
                val view = inflater.inflate(R.layout.my_recent_search_card, parent, false)
                RecentSearchViewHolder(view, LocaleProviderFactory.create())
            }

            777777 -> {
                val view = inflater.inflate(R.layout.my_recently_viewed_holiday_card, parent, false)
                RecentlyViewedHolidayDetailsViewHolder(view)
            }

            777778 -> {
                val view = inflater.inflate(R.layout.recently_viewed_excursion_card, parent, false)
                RecentlyViewedExcursionsViewHolder(view)
            }

            // Uses the same card layout as the 666666 branch but with its own holder.
            767676 -> {
                val view = inflater.inflate(R.layout.my_recent_search_card, parent, false)
                RecentFlightSearchViewHolder(view)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    override fun getItemViewType(position: Int): Int {
        val model = items[position]
        return model.modelType
    }

    /**
     * Updates the adapter items using DiffUtil to minimize
     * unnecessary layout and rebind operations.
     */
    fun updateItems(newList: List<BaseViewModel>) {
        // The diff is computed against the list still held, before items is replaced.
        val diffCallback = RecentSearchesDiffUtil(items, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
        // toMutableList copies the list, so later changes the caller makes to newList leave the
        // adapter's items alone.
        items = newList.toMutableList()
    }
}
