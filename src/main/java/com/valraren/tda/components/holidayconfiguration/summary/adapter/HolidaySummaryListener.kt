/*
 * Listener for summary rows. HolidayConfigDiscountLinkViewHolder calls onActionClick with a link's
 * action type when its listener is of this type, and openUrl is left to implementers.
 */
package com.valraren.tda.components.holidayconfiguration.summary.adapter

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.PricingDetailLinkUiModel

abstract class HolidaySummaryListener(): BaseViewHolder.BaseInteractionListener() {
    abstract fun onActionClick(actionType: PricingDetailLinkUiModel.ActionType)

    abstract fun openUrl(url: String)
}
