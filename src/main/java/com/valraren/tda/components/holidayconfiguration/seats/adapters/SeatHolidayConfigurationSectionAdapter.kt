/*
 * Extends the shared holiday configuration section adapter so that view type 4 creates a seat view
 * holder around a SelectableCardView inflated from the seat item layout. Every other view type
 * falls back to the parent adapter.
 */
package com.valraren.tda.components.holidayconfiguration.seats.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.holidayconfiguration.adapters.BaseHolidayConfigurationSectionAdapter
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

class SeatHolidayConfigurationSectionAdapter(
    context: Context,
    listener: BaseViewHolder.BaseInteractionListener
) : BaseHolidayConfigurationSectionAdapter(context, listener) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseHolidayConfigurationSectionCardUiModel> =
        when (viewType) {
            // view type of the seat card
            4 ->
                HolidayConfigurationSeatViewHolder(
                    selectableCardView = SelectableCardView(context, R.layout.holiday_seat_item_viewholder)
                ) as BaseViewHolder<BaseHolidayConfigurationSectionCardUiModel>
            else ->
                super.onCreateViewHolder(parent, viewType)
        }
}
