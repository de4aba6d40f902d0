package com.valraren.tda.components.holidaydetails.facilities.adapters

import android.content.Context
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class FacilitiesAdapter (
    context: Context,
    private val interactionListener: BaseViewHolder.BaseInteractionListener,
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // All rows share one listener.
        holder.bind(getItem(position), interactionListener)
    }

    /**
     * The view type is the model's own modelType, so each kind of model picks its holder.
     */
    override fun getItemViewType(position: Int) = items[position].modelType
}
