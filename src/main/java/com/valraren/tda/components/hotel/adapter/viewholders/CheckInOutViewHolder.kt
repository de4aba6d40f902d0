/*
 * Shows the check-in and check-out columns of a hotel row. bind runs the base bind and then three
 * helpers, which set the weekdays, the dates and the labels, two text views each.
 * applyAutomationKeys gives those six views content descriptions after the base class has run.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.components.hotel.adapter.viewholders.base.HotelBaseViewHolder
import com.valraren.tda.components.hotel.viewmodels.CheckInOutViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HotelViewholderCheckInOutBinding

class CheckInOutViewHolder(
    itemView: View
) : HotelBaseViewHolder<CheckInOutViewModel>(itemView) {

    /**
     * The binding is created once per holder and reused by every helper.
     */
    private val binding: HotelViewholderCheckInOutBinding = HotelViewholderCheckInOutBinding.bind(itemView)

    override fun bind(
        model: CheckInOutViewModel,
        listener: BaseInteractionListener,
    ) {
        super.bind(model, listener)
        bindWeekDays(model.checkInWeekDay, model.checkOutWeekDay)
        // The model's check-out value comes from its checkOut property and is shown as the
        // check-out date.
        bindDates(model.checkInDate, model.checkOut)
        bindLabels(model.checkInLabel, model.checkOutLabel)
    }

    private fun bindDates(checkInDate: String, checkOutDate: String) {
        with(binding) {
            // this is needed here because the parameters checkInDate and checkOutDate shadow the
            // binding views of the same names; without it, the call would receive the strings and
            // not the views.
            Sydalio.setTextValue(this.checkInDate, checkInDate)
            Sydalio.setTextValue(this.checkOutDate, checkOutDate)
        }
    }

    private fun bindWeekDays(checkInDayOfWeek: String, checkOutDayOfWeek: String) {
        with(binding) {
            // No shadowing here, because the parameter names differ from the view names.
            Sydalio.setTextValue(checkInWeekDay, checkInDayOfWeek)
            Sydalio.setTextValue(checkOutWeekDay, checkOutDayOfWeek)
        }
    }

    private fun bindLabels(checkInLabel: String, checkOutLabel: String) {
        with(binding){
            Sydalio.setTextValue(checkIn, checkInLabel)
            Sydalio.setTextValue(checkOut, checkOutLabel)
        }
    }

    /**
     * Unlike the other rows, these descriptions take no position, so every instance of this row
     * gets the same six descriptions.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding){
            checkInWeekDay.buildContentDescription(R.string.hotel_list_item_check_in_week_day)
            checkOutWeekDay.buildContentDescription(R.string.hotel_list_item_check_out_week_day)
            checkInDate.buildContentDescription(R.string.hotel_list_item_check_in_date)
            checkOutDate.buildContentDescription(R.string.hotel_list_item_check_out_date)
            checkIn.buildContentDescription(R.string.hotel_list_item_check_in_label)
            checkOut.buildContentDescription(R.string.hotel_list_item_check_out_label)
        }
    }
}
