/*
 * Turns an inflated root view into its price-breakdown dialog view binding, so the binding step
 * can be passed around as a plain function.
 */
package com.valraren.tda.components.managepaymentsbooking.pricebreakdown

import android.view.View
import com.valraren.tda.databinding.ManagePaymentPricebreakdownDialogBinding

object BindingFactory : (View) -> ManagePaymentPricebreakdownDialogBinding {
    override fun invoke(view: View): ManagePaymentPricebreakdownDialogBinding = ManagePaymentPricebreakdownDialogBinding.bind(view)
}
