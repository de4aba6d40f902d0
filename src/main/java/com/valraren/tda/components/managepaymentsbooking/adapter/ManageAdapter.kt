/*
 * Turns a mixed list of BaseViewModel items into rows, choosing each row's layout from the item's
 * modelType. Type 5002 gets a payment row and type 5001 a paragraph row. Any other type goes to
 * BaseRecyclerAdapter. All rows receive the listener given to the constructor, so interactions
 * from every row reach one place.
 */
package com.valraren.tda.components.managepaymentsbooking.adapter

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * Recycler adapter that displays the manage booking and payment items
 */

class ManageAdapter(
    context: Context,
    private val listener: BaseViewHolder.BaseInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    /**
     * The casts are unchecked because each holder is typed to its own model; they only hold if
     * items with that modelType are of the class the holder binds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            5002 -> {
                val view = inflater.inflate(R.layout.manage_payments_item_view_holder, parent, false)
                ManagePaymentViewHolder(view) as BaseViewHolder<BaseViewModel>
            }
            5001 -> {
                val view = inflater.inflate(R.layout.body_17_light_paragraph, parent, false)
                ManageBookingViewHolder(view) as BaseViewHolder<BaseViewModel>
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(getItem(position), listener)
    }

    /**
     * The value returned here reaches onCreateViewHolder as viewType. It reads items directly, so
     * position must be within the list.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }
}
