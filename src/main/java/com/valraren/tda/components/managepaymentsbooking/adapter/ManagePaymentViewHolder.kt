/*
 * Shows one payment row: a title, a value and a breakdown call-to-action, each set through
 * setTextOrHide. The value is bold or normal according to the model. A tap on the call-to-action
 * passes the whole model to the listener. applyAutomationKeys gives the three views content
 * descriptions indexed by the row's position.
 */
package com.valraren.tda.components.managepaymentsbooking.adapter

import android.graphics.Typeface
import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.setBoldStyle
import com.valraren.tda.compkit.extensions.setClickAction
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.PaymentItemUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ManagePaymentsItemViewHolderBinding

/**
 * View holder that displays a payment item
 */
class ManagePaymentViewHolder(
    itemView: View
) : BaseViewHolder<PaymentItemUIModel>(itemView) {

    /**
     * The binding is created once per holder and reused across the models a recycled holder shows.
     */
    internal val binding = ManagePaymentsItemViewHolderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.itemTitle.contentDescription = getIndexedString(R.string.manage_payments_item_title, position)
        binding.itemValue.contentDescription = getIndexedString(R.string.manage_payments_item_value, position)
        binding.breakdownCta.contentDescription = getIndexedString(R.string.manage_payments_item_cta, position)
    }

    override fun bind(model: PaymentItemUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        binding.itemTitle.setTextOrHide(model.itemTitle)
        binding.itemValue.setTextOrHide(model.itemValue)
        // Bold is applied or removed on every bind, so a recycled holder matches its model.
        if (model.isItemValueBold) { binding.itemValue.setBoldStyle() } else {
            // Typeface.create with NORMAL derives a plain face from the current one, which undoes
            // bold left over from an earlier model.
            binding.itemValue.setTypeface(Typeface.create(binding.itemValue.typeface, Typeface.NORMAL), Typeface.NORMAL)
        }
        binding.breakdownCta.setTextOrHide(model.ctaLabel)

        // The action is registered again on each bind, so the lambda captures the model now shown
        // and not one from an earlier bind.
        binding.breakdownCta.setClickAction {
            listener.onModelClick(model)
        }

    }
}
