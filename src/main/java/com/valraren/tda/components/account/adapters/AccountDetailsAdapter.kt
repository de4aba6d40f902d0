/*
 * Lists account detail rows, choosing a view holder from each item's modelType and binding every
 * row with the single listener given at construction.
 */
package com.valraren.tda.components.account.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.DescriptionViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.account.adapters.viewholders.AccountCheckboxViewHolder
import com.valraren.tda.components.account.adapters.viewholders.AccountDetailsInteractionListener

class AccountDetailsAdapter(context: Context, private val listener: AccountDetailsInteractionListener)
    : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    /**
     * These view type values must match the items' modelType. Any other value falls back to the
     * base adapter's creation, and the result is cast unchecked to the common holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            10001 -> {
                val view = inflater.inflate(R.layout.viewholder_title_gray_description, parent, false)
                DescriptionViewHolder(view)
            }
            10015 -> {
                val view = inflater.inflate(R.layout.viewholder_card_checkbox_title_description, parent, false)
                AccountCheckboxViewHolder(view)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    /**
     * Every holder receives the same listener instance.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(items[position], listener)
    }

    /**
     * Returning modelType ties each item to its branch in onCreateViewHolder above.
     */
    override fun getItemViewType(position: Int) = items[position].modelType
}
