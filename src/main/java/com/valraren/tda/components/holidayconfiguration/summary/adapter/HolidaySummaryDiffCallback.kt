/*
 * Tells DiffUtil how two summary lists differ. Rows count as the same item when their modelType
 * matches. Their contents count as the same only when both rows belong to the same listed model
 * class and are equal. Any other class always reports changed contents, so such rows are rebound
 * on every submit.
 */
package com.valraren.tda.components.holidayconfiguration.summary.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.PricingDetailItemUiModel
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.PricingDetailLinkUiModel
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.SummaryCollapsibleContentUIModel
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.SummaryCollapsibleLegalInfoUIModel
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownHeaderUiModel
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownTextWithIconUiModel

class HolidaySummaryDiffCallback(
    val newList: List<BaseViewModel>,
    val oldList: List<BaseViewModel>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Identity rests on modelType alone, so two rows that share a modelType are treated as the
     * same item, and their positions decide the matching.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].modelType == newList[newItemPosition].modelType

    /**
     * The as? cast yields null when the new row has a different class, which makes the result
     * false.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        when (val oldItem = oldList[oldItemPosition]) {
            is PriceBreakdownHeaderUiModel ->
                (newList[newItemPosition] as? PriceBreakdownHeaderUiModel)?.let { oldItem == it } ?: false

            is PriceBreakdownTextWithIconUiModel ->
                (newList[newItemPosition] as? PriceBreakdownTextWithIconUiModel)?.let { oldItem == it } ?: false

            is PricingDetailItemUiModel ->
                (newList[newItemPosition] as? PricingDetailItemUiModel)?.let { oldItem == it } ?: false

            is PricingDetailLinkUiModel ->
                (newList[newItemPosition] as? PricingDetailLinkUiModel)?.let { oldItem == it } ?: false

            is SummaryCollapsibleContentUIModel ->
                (newList[newItemPosition] as? SummaryCollapsibleContentUIModel)?.let { oldItem == it } ?: false

            is SummaryCollapsibleLegalInfoUIModel ->
                (newList[newItemPosition] as? SummaryCollapsibleLegalInfoUIModel)?.let { oldItem == it } ?: false

            else -> false
        }
}
