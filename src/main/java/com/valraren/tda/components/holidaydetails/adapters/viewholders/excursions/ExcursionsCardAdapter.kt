/*
 * Supplies excursion cards to the horizontal carousel. It gives every card holder the same
 * interaction listener it was built with, and all items share one view type.
 */
package com.valraren.tda.components.holidaydetails.adapters.viewholders.excursions

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaydetails.uimodels.ExcursionCardUiModel

class ExcursionsCardAdapter(
    context: Context,
    private val listener: BaseViewHolder.BaseInteractionListener
) :
    BaseRecyclerAdapter<ExcursionsCardViewHolder, ExcursionCardUiModel>(context) {

    override fun onBindViewHolder(holder: ExcursionsCardViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    /**
     * The card layout is inflated against the parent without attaching it, so its XML layout
     * params apply while RecyclerView still does the attaching.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExcursionsCardViewHolder {
        return ExcursionsCardViewHolder(
            LayoutInflater.from(context)
                .inflate(
                    R.layout.holiday_details_excursion_card_viewholder,
                    parent,
                    false
                )
        )
    }

    /**
     * Every position reports the same view type, so all holders come from the single layout above.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
