/*
 * Recycler adapter for the room detail list: each row's view type is its item's modelType, type 11
 * inflates the room detail layout, and every other type falls back to BaseRecyclerAdapter.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidayconfiguration.rooms.adapters.viewholders.HolidayConfigurationRoomDetailViewHolder

class HolidayConfigurationRoomDetailAdapter(
    context: Context
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {
    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        // The result is cast unchecked to BaseViewHolder<BaseViewModel>, so the detail holder,
        // typed for its own ui model, is later bound with whatever item sits at that position.
        return when (viewType) {
            // room detail item
            11 -> {
                val view =
                    inflater.inflate(R.layout.holiday_config_room_detail_view_holder, parent, false)
                HolidayConfigurationRoomDetailViewHolder(view)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    override fun getItemViewType(position: Int): Int {
        // Rows are typed by their model, so a new model type needs its own branch in
        // onCreateViewHolder.
        return items[position].modelType
    }
}
