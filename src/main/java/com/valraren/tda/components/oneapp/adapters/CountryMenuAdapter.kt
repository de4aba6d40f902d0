/*
 * Shows the country menu list in a RecyclerView. Each item's modelType becomes its view type: type
 * 0 inflates a text-with-icon row, and any other type goes to the base adapter. Every row is bound
 * with the single listener passed in. updateItems diffs the new list against the current items and
 * sends the changes to the adapter before keeping a copy of the new list.
 */
package com.valraren.tda.components.oneapp.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseViewModelDiffCallBack
import com.valraren.tda.compkit.extensions.inflate2
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.TextWithIconViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class CountryMenuAdapter(
    context: Context,
    private val listener: BaseViewHolder.BaseInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    /**
     * The model decides its own row layout, so adding a row kind means giving it a modelType this
     * adapter or the base adapter can inflate.
     */
    override fun getItemViewType(position: Int): Int = items[position].modelType

    /**
     * The whole if-expression is cast to BaseViewHolder<BaseViewModel>; generic erasure makes the
     * cast unchecked, so a holder bound to the wrong model type fails only when bind runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        // view type 0 is the text-with-icon row, every other type is handled by the base adapter
        return if (viewType == 0) {
            val view = parent.inflate2(R.layout.viewholder_text_with_icon)
            TextWithIconViewHolder(view)
        } else {
            super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        val item = items[position]
        holder.bind(item, listener)
    }

    fun updateItems(newList: List<BaseViewModel>) {
        val diffCallBack = BaseViewModelDiffCallBack(newList, items)
        // calculateDiff runs on the calling thread, so large lists block it until the diff
        // finishes.
        val diffResult = DiffUtil.calculateDiff(diffCallBack)
        diffResult.dispatchUpdatesTo(this)
        // Stores a mutable copy, so later changes to the caller's list do not reach the adapter.
        items = newList.toMutableList()
    }

}
