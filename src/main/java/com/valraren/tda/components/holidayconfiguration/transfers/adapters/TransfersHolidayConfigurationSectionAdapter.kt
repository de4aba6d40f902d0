/*
 * Extends the shared holiday configuration section adapter so it can create transfers cards. View
 * type 15 gets a HolidayConfigurationTransfersViewHolder around a new SelectableCardView that uses
 * the transfers item layout. Every other view type is handled by the base adapter.
 */
package com.valraren.tda.components.holidayconfiguration.transfers.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.holidayconfiguration.adapters.BaseHolidayConfigurationSectionAdapter
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

/**
 * The adapter related to the transfers holiday configuration section.
 */
class TransfersHolidayConfigurationSectionAdapter(
    context: Context,
    listener: BaseViewHolder.BaseInteractionListener
) : BaseHolidayConfigurationSectionAdapter(context, listener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
        BaseViewHolder<BaseHolidayConfigurationSectionCardUiModel> {
        return when (viewType) {
            // view type of the transfers card
            15 -> {
                // The holder is typed for the transfers model, so it is cast to the base card type
                // that this method must return. The card view is built from the adapter's context,
                // and parent is not used.
                HolidayConfigurationTransfersViewHolder(SelectableCardView(
                    context = context,
                    contentLayoutId = R.layout.holiday_transfers_item_viewholder
                )) as BaseViewHolder<BaseHolidayConfigurationSectionCardUiModel>
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
