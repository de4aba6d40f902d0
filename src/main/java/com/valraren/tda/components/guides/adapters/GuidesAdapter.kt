/*
 * Maps guide list items to view holders by numeric view type and tells BaseTuiDualColumnAdapter
 * which rows are headers. The types are 0 region, 1 country, 4 destination details, 5 hotel
 * details, 6 region details title and 7 destination list item. Any other type goes to the base
 * adapter. Binding passes each item and the base adapter's interactionListener to its holder, and
 * each holder decides whether that listener gets click callbacks.
 */
package com.valraren.tda.components.guides.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseTuiDualColumnAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.guides.adapters.viewholders.guides.CountryViewHolder
import com.valraren.tda.components.guides.adapters.viewholders.guides.DestinationDetailsViewHolder
import com.valraren.tda.components.guides.adapters.viewholders.guides.DestinationListItemViewHolder
import com.valraren.tda.components.guides.adapters.viewholders.guides.HotelDetailsViewHolder
import com.valraren.tda.components.guides.adapters.viewholders.guides.RegionDetailsTitleViewHolder
import com.valraren.tda.components.guides.adapters.viewholders.guides.RegionViewHolder
import com.valraren.tda.components.guides.adapters.viewholders.guides.base.GuidesBaseViewHolder

class GuidesAdapter(context: Context, listener: GuidesBaseViewHolder.GuidesInteractionListener):
    BaseTuiDualColumnAdapter(context, listener) {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // Items are read by position from items, so position must be in range for the current
        // list.
        holder.bind(items[position], interactionListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        // Types 1 and 6 inflate viewholder_base_header and the rest inflate viewholder_base_item.
        // Each layout must match the binding class its holder creates, or the holder's binding
        // fails when it is constructed.
        return when (viewType) {
            0 -> {
                RegionViewHolder(
                    inflater.inflate(R.layout.viewholder_base_item, parent, false)
                )
            }
            1 -> {
                CountryViewHolder(
                    inflater.inflate(R.layout.viewholder_base_header, parent, false)
                )
            }
            5 -> {
                HotelDetailsViewHolder(
                    inflater.inflate(R.layout.viewholder_base_item, parent, false)
                )
            }
            4 -> {
                DestinationDetailsViewHolder(
                    inflater.inflate(R.layout.viewholder_base_item, parent, false)
                )
            }
            7 -> {
                DestinationListItemViewHolder(
                    inflater.inflate(R.layout.viewholder_base_item, parent, false)
                )
            }
            6 -> {
                RegionDetailsTitleViewHolder(
                    inflater.inflate(R.layout.viewholder_base_header, parent, false)
                )
            }
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    /**
     * Types 0, 1 and 6 count as headers. Type 0 counts here even though its holder uses the item
     * layout. A new header type needs a case both here and in onCreateViewHolder.
     */
    override fun isHeaderPosition(position: Int): Boolean {
        // 6: region details title, 1: country, 0: region
        return items[position].modelType == 6 ||
                items[position].modelType == 1 ||
                items[position].modelType == 0
    }

}
