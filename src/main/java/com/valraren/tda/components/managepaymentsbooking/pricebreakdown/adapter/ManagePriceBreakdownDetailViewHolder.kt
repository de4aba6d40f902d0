/*
 * Binds a ManagePriceBreakdownDetail into a name and value row and tags both views with content
 * descriptions based on position. applyAutomationKeys picks the description strings from
 * itemViewType, so this one class serves types 1 and 2 with different keys. Any other type gets
 * only what the base class applies. bindModel calls the base first, then writes headerName and
 * headerValue whatever the type.
 */
package com.valraren.tda.components.managepaymentsbooking.pricebreakdown.adapter

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.managepaymentsbooking.pricebreakdown.adapter.binding.ManagePriceBreakdownViewHolderBinding
import com.valraren.tda.components.managepaymentsbooking.pricebreakdown.uimodels.ManagePriceBreakdownDetail
import com.valraren.tda.core.config.AppConfig

class ManagePriceBreakdownDetailViewHolder(
    itemView: View
) : ManagePriceBreakdownBaseViewHolder<ManagePriceBreakdownDetail>(itemView) {

    /**
     * The binding is looked up once per holder and reused each time the holder is rebound.
     */
    private val binding = ManagePriceBreakdownViewHolderBinding.from(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        with(binding) {
            // itemViewType is the type the adapter created this holder for. A recycled holder is
            // only reused for the same type, so it keeps the same set of keys.
            when (itemViewType) {
                1 -> {
                    priceName.buildPositionContentDescription(
                        R.string.manage_payments_item_breakdown_detail_header_name, position
                    )
                    priceValue.buildPositionContentDescription(
                        R.string.manage_payments_item_breakdown_detail_header_value, position
                    )
                }
                2 -> {
                    priceName.buildPositionContentDescription(
                        R.string.manage_payments_item_breakdown_detail_item_name, position
                    )
                    priceValue.buildPositionContentDescription(
                        R.string.manage_payments_item_breakdown_detail_item_value, position
                    )
                }
            }
        }
    }

    override fun bindModel(
        model: ManagePriceBreakdownDetail,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        super.bindModel(model, listener)

        with(binding) {
            // Both types show headerName and headerValue, set through Sydalio.setTextValue rather than
            // setText.
            Sydalio.setTextValue(priceName, model.headerName)
            Sydalio.setTextValue(priceValue, model.headerValue)
        }
    }
}
