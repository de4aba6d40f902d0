/*
 * Extends PriceBreakdownAdapter for the holiday summary. View types 16, 17, 18 and 21 get
 * summary-specific holders, and every other type falls back to the parent. submitList diffs the
 * incoming list against the current items with HolidaySummaryDiffCallback, swaps the items and
 * then dispatches the changes.
 */
package com.valraren.tda.components.holidayconfiguration.summary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.adapters.PriceBreakdownAdapter

class HolidayConfigSummaryAdapter(
    context: Context,
    listener: BaseViewHolder.BaseInteractionListener
) : PriceBreakdownAdapter(context, listener){

    override fun submitList(newList: List<BaseViewModel>) {
        // The diff must be computed before items is replaced, because the callback reads the old
        // list. The callback takes the new list first.
        val diff = DiffUtil.calculateDiff(HolidaySummaryDiffCallback(newList, items))
        // toMutableList makes a new list, so later changes to the caller's list do not reach the
        // adapter's items.
        items = newList.toMutableList()
        diff.dispatchUpdatesTo(this)
    }

    /**
     * The result of the when is cast so that holders typed on specific models fit the parent's
     * return type. Types 16 and 17 inflate through LayoutInflater.from(context), while 18 and 21
     * use the inherited inflater.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            16 ->
                HolidayConfigPricingItemViewHolder(LayoutInflater.from(context).inflate(R.layout.holiday_config_summary_pricing_value_item, parent, false))

            17 ->
                HolidayConfigDiscountLinkViewHolder(LayoutInflater.from(context).inflate(R.layout.holiday_config_summary_pricing_link_item, parent, false))

            18 ->
                SummaryCostBreakdownCollapsibleViewHolder(inflater.inflate(R.layout.holiday_config_collapsible_content, parent, false))

            21 ->
                LegalInfoViewHolder(inflater.inflate(R.layout.summary_legal_info_viewholder, parent, false))

            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }
}
