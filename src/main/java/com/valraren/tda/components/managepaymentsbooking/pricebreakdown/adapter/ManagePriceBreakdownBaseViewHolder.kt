/*
 * Gives price-breakdown view holders a common base over BaseViewHolder, and restricts their bound
 * model to ManagePriceBreakdownBaseViewModel subtypes.
 */
package com.valraren.tda.components.managepaymentsbooking.pricebreakdown.adapter

import android.view.View
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.managepaymentsbooking.pricebreakdown.uimodels.ManagePriceBreakdownBaseViewModel

abstract class ManagePriceBreakdownBaseViewHolder<T : ManagePriceBreakdownBaseViewModel>(
	itemView: View
) : BaseViewHolder<T>(itemView)
