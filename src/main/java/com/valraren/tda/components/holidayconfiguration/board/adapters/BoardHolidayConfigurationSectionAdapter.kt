/*
 * Supplies the holder for view type 5 as a SelectableCardView inflated from the holiday board
 * layout, and hands every other view type to the inherited adapter, which keeps creating the
 * remaining card kinds.
 */
package com.valraren.tda.components.holidayconfiguration.board.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.holidayconfiguration.adapters.BaseHolidayConfigurationSectionAdapter
import com.valraren.tda.components.holidayconfiguration.board.adapters.viewholders.HolidayConfigurationBoardViewHolder
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

class BoardHolidayConfigurationSectionAdapter(
    context: Context,
    listener: BaseViewHolder.BaseInteractionListener
) : BaseHolidayConfigurationSectionAdapter(context, listener) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseHolidayConfigurationSectionCardUiModel> {
        // View type 5 is the board card
        if(viewType == 5)
            // The cast only widens the holder's type to match the adapter signature, so the
            // adapter must give this view type a HolidayConfigurationBoardUiModel item.
            @Suppress("UNCHECKED_CAST")
            return HolidayConfigurationBoardViewHolder(SelectableCardView(context, R.layout.holiday_board_viewholder))
                as BaseViewHolder<BaseHolidayConfigurationSectionCardUiModel>

        return super.onCreateViewHolder(parent, viewType)
    }
}
