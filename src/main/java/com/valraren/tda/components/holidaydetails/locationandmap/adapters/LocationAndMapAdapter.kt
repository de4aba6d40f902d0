/*
 * Picks and binds the rows of a holiday's location list. Items whose modelType is 1 get an
 * inflated MapViewHolder, and every other type is left to the base adapter. Each bind hands the
 * item and the listener given at construction to the holder.
 */
package com.valraren.tda.components.holidaydetails.locationandmap.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.locationandmap.adapters.viewholders.MapViewHolder

class LocationAndMapAdapter(
    context: Context,
    val listener: BaseViewHolder.BaseInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            // model type of the map item
            1 -> {
                // The view is inflated with attachToRoot false because the RecyclerView attaches
                // the holder's view itself.
                return MapViewHolder(
                    inflater.inflate(
                        R.layout.holiday_details_map_viewholder,
                        parent,
                        false
                    )
                ) as BaseViewHolder<BaseViewModel>
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the item's own modelType, so the value 1 matched in onCreateViewHolder
        // must equal what the map item reports.
        return items[position].modelType
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(getItem(position), listener)
    }
}
