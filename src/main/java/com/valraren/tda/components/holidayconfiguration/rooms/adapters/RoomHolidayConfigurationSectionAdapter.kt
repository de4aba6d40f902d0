/*
 * Extends the shared section adapter with one extra card: view type 3 builds a room holder around
 * a SelectableCardView created from the room layout, and every other type is left to the base
 * adapter.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.holidayconfiguration.adapters.BaseHolidayConfigurationSectionAdapter
import com.valraren.tda.components.holidayconfiguration.rooms.adapters.viewholders.HolidayConfigurationRoomViewHolder
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

class RoomHolidayConfigurationSectionAdapter(
    context: Context,
    listener: BaseViewHolder.BaseInteractionListener
) : BaseHolidayConfigurationSectionAdapter(context, listener) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseHolidayConfigurationSectionCardUiModel> {
        // The card view is built from the adapter's context instead of being inflated into parent,
        // and the result is cast unchecked to the base section card type so both branches share
        // one return type.
        return when (viewType) {
            // room section card
            3 ->
                HolidayConfigurationRoomViewHolder(
                    SelectableCardView(
                        context,
                        R.layout.holiday_room_viewholder
                    )
                )

            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseHolidayConfigurationSectionCardUiModel>
    }
}
