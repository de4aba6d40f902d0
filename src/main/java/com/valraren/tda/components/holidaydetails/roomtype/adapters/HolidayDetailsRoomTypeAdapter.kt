/*
 * Provides the recycler adapter for the room-type dialog. Each item's view type is its model's
 * modelType. Type 22 inflates a dedicated room-type details row, and every other type falls back
 * to the base adapter's holders. Binding just passes the item at the position to whichever holder
 * was created.
 */
package com.valraren.tda.components.holidaydetails.roomtype.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.roomtype.adapters.viewholders.HolidayDetailsRoomTypeViewHolder

class HolidayDetailsRoomTypeAdapter(context: Context) :
    BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        return with(inflater) {
            when (viewType) {
                // view type of the room type details row
                22 -> {
                    // This holder is typed to HolidayDetailsRoomTypeUiModel, so any item reporting
                    // modelType 22 must be that model for bind to succeed.
                    HolidayDetailsRoomTypeViewHolder(
                        inflate(R.layout.holiday_details_room_type_details_view_holder, parent, false)
                    ) as BaseViewHolder<BaseViewModel>
                }
                else -> {
                    super.onCreateViewHolder(parent, viewType)
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }
}
