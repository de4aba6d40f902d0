/*
 * Supplies the function that the dialog passes to the recycler view's configure call to attach the
 * price-breakdown item decoration.
 */
package com.valraren.tda.components.managepaymentsbooking.pricebreakdown

import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.managepaymentsbooking.pricebreakdown.adapter.ManagePriceBreakdownDecoration

internal object DecorationInitializer :
    Function2<TuiRecyclerView, BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>?, Unit> {
    override fun invoke(recyclerView: TuiRecyclerView, adapter: BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>?) {
        // Each call appends another decoration built from the list's own context, and RecyclerView
        // keeps earlier ones, so this should run once per view.
        recyclerView.addItemDecoration(ManagePriceBreakdownDecoration(recyclerView.context))
    }
}
