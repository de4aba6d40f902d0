/*
 * Binds a ManagePriceBreakdownSection into four text views: a price name and value and a subprice
 * name and value. applyAutomationKeys gives all four views a content description based on
 * position, whatever the item view type. bindModel passes each model field to setTextOrHide after
 * the base class has bound.
 */
package com.valraren.tda.components.managepaymentsbooking.pricebreakdown.adapter

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.managepaymentsbooking.pricebreakdown.uimodels.ManagePriceBreakdownSection
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ManagePaymentPricebreakdownSectionBinding

class ManagePriceBreakdownSectionlViewHolder(
    itemView: View
) : ManagePriceBreakdownBaseViewHolder<ManagePriceBreakdownSection>(itemView) {

    /**
     * bind attaches the generated view binding to the itemView that is already inflated, rather
     * than inflating a new layout.
     */
    private val binding = ManagePaymentPricebreakdownSectionBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        // The base keys are applied before the four descriptions specific to these views.
        super.applyAutomationKeys(config, position)

        with(binding) {
            priceName.buildPositionContentDescription(
                R.string.manage_payments_item_breakdown_section_price_name, position
            )
            priceValue.buildPositionContentDescription(
                R.string.manage_payments_item_breakdown_section_price_value, position
            )
            subpriceName.buildPositionContentDescription(
                R.string.manage_payments_item_breakdown_section_subprice_name, position
            )
            subpriceValue.buildPositionContentDescription(
                R.string.manage_payments_item_breakdown_section_subprice_value, position
            )
        }
    }

    override fun bindModel(
        model: ManagePriceBreakdownSection,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        // The base holder's binding runs before any text is written.
        super.bindModel(model, listener)

        with(binding) {
            // The four fields map one to one onto their views, and no field's value affects
            // another view.
            priceName.setTextOrHide(model.priceName)
            priceValue.setTextOrHide(model.priceValue)
            subpriceName.setTextOrHide(model.subPriceName)
            subpriceValue.setTextOrHide(model.subPriceValue)
        }
    }
}
