/*
 * Shows map search results as a paged horizontal carousel of hotel tiles. The paging diff decides
 * which tiles move or rebind. Each tile is inflated from the carousel tile layout and bound to its
 * model, together with the one listener passed into the adapter.
 */
package com.valraren.tda.components.search.results.map.adapters

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.inflate
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.results.map.models.HolidaySearchMapResultsCarouselTileUiModel

internal class HolidaySearchMapResultsAdapter(private val listener: BaseViewHolder.BaseInteractionListener) :
    PagedListAdapter<HolidaySearchMapResultsCarouselTileUiModel, HolidaySearchMapResultsCarouselTileViewHolder>(
        diffCallback
    ) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<HolidaySearchMapResultsCarouselTileUiModel>() {

            // Identity is the hotel name alone, so two results with the same name count as one
            // item and a renamed hotel counts as a new one.
            override fun areItemsTheSame(oldItem: HolidaySearchMapResultsCarouselTileUiModel, newItem: HolidaySearchMapResultsCarouselTileUiModel) =
                oldItem.hotelInfo.hotelName == newItem.hotelInfo.hotelName

            // When the identity matches, the tile is only rebound if the models are not equal, for
            // example when a selection or shortlist change yields a different model.
            override fun areContentsTheSame(oldItem: HolidaySearchMapResultsCarouselTileUiModel, newItem: HolidaySearchMapResultsCarouselTileUiModel) =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: HolidaySearchMapResultsCarouselTileViewHolder, position: Int) {
        // getItem can return null for a paging placeholder, and then the holder is left unbound.
        getItem(position)?.run {
            holder.bind(this, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HolidaySearchMapResultsCarouselTileViewHolder(parent.inflate(R.layout.holiday_search_map_results_carousel_tile_viewholder))

}
