/*
 * Feeds paged holiday results into a RecyclerView and appends one extra loader row after the paged
 * items while the pagination state is Loading. getItemCount and getItemViewType rely on the same
 * Loading check, so the loader always sits at the last position. setPaginationViewState compares
 * whether that row is shown before and after a change and sends the matching insert, remove or
 * change notification. Card rows are bound with the shared listener, and loader rows never receive
 * an item.
 */
package com.valraren.tda.components.search.results.list.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.results.list.models.ui.HolidaySearchListResultsUiModel

class HolidaySearchResultsPagedListAdapter(
    private val listener: BaseViewHolder.BaseInteractionListener
): PagedListAdapter<HolidaySearchListResultsUiModel,
        BaseViewHolder<HolidaySearchListResultsUiModel>>(diffCallback) {

    companion object {

        private val diffCallback =
            object : DiffUtil.ItemCallback<HolidaySearchListResultsUiModel>() {
                override fun areContentsTheSame(
                    oldItem: HolidaySearchListResultsUiModel,
                    newItem: HolidaySearchListResultsUiModel
                ): Boolean {
                    return oldItem == newItem &&
                            oldItem.shortlistId == newItem.shortlistId &&
                            oldItem.priceInfo.price == newItem.priceInfo.price
                }

                override fun areItemsTheSame(
                    oldItem: HolidaySearchListResultsUiModel,
                    newItem: HolidaySearchListResultsUiModel
                ): Boolean {
                    // Identity is the hotel name alone, so two results with the same hotel name
                    // are treated as the same item when diffing.
                    return oldItem.hotelInfo.hotelName == newItem.hotelInfo.hotelName
                }
            }
    }

    private var paginationViewState: HolidaySearchResultsPaginationViewState? = null

    override fun onBindViewHolder(
        holder: BaseViewHolder<HolidaySearchListResultsUiModel>,
        position: Int
    ) {
        // The loader row has no paged item behind it, so only card positions call getItem.
        if (getItemViewType(position) == R.layout.result_tile_card_view) {
            getItem(position)?.let {
                (holder as HolidaySearchResultsResultCardViewHolder).onBind(
                    it,
                    listener
                )
            }
        }

    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<HolidaySearchListResultsUiModel>,
        position: Int,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // With payloads, the holder is cast to a card holder without checking the view type, so a
        // partial update must never target the loader row.
        if(payloads.isNotEmpty()) {
            getItem(position)?.let {
                (holder as HolidaySearchResultsResultCardViewHolder).onBind(
                    it,
                    listener
                )
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<HolidaySearchListResultsUiModel> {

        val context: Context = parent.context
        val holder: BaseViewHolder<*>
        // View types are layout resource ids from getItemViewType, and any id other than the
        // loader layout inflates a card.
        when (viewType) {
            R.layout.holiday_search_results_pagination_loader_viewholder -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.holiday_search_results_pagination_loader_viewholder,
                    parent, false)
                holder= HolidaySearchResultsPaginationLoaderViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.result_tile_card_view,
                    parent, false)
                holder= HolidaySearchResultsResultCardViewHolder(view)
            }
        }
        // The loader holder is typed for a different model, and this cast works only because
        // binding never hands it an item.
        return holder as BaseViewHolder<HolidaySearchListResultsUiModel>
    }


    fun setPaginationViewState(nextPaginationViewState: HolidaySearchResultsPaginationViewState?) {
        val previousViewState = paginationViewState
        // Must be read before the field is replaced, or both flags would reflect the new state.
        val hadExtraRow = isLoaderShown()
        this.paginationViewState= nextPaginationViewState
        val hasExtraRow = isLoaderShown()

        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount() counts only paged items, so it is the loader row's
                // position. Example: with 20 items, going from Loading to Failed removes position
                // 20, and going from Success to Loading inserts at 20.
                notifyItemRemoved(super.getItemCount())
            }else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousViewState != nextPaginationViewState) {
            // The loader stays visible but its state changed, so only the last row is redrawn.
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun getItemCount(): Int {
        // Adds one row for the loader while loading, so 20 paged items report 21.
        return super.getItemCount() + if (isLoading()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
       // Only the final position becomes the loader, and only while loading.
       return if (isLoading() && position == itemCount - 1) {
                R.layout.holiday_search_results_pagination_loader_viewholder
            } else {
                R.layout.result_tile_card_view
            }
    }


    /**
     * Success, Failed and null all hide the loader row.
     */
    private fun isLoading() = paginationViewState is HolidaySearchResultsPaginationViewState.Loading

    private fun isLoaderShown() = isLoading()
}
