/*
 * Shows profile rows as pairs and replaces its contents through submitList, which diffs the new
 * list against the current items so only changed rows are updated. When no listener is given, rows
 * are bound with an empty one.
 */
package com.valraren.tda.components.account.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseViewModelDiffCallBack
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.account.adapters.viewholders.ProfilePairViewHolder

class ProfileAdapter(
    context: Context,
    private val listener: BaseViewHolder.BaseInteractionListener = EMPTY_LISTENER
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> =
        when (viewType) {

            1 -> {
                val rootView = inflater.inflate(R.layout.viewholder_profile_pair, parent, false)
                ProfilePairViewHolder(rootView)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun getItemViewType(position: Int) = items[position].modelType

    /**
     * Updates are dispatched before items is swapped, and the new list is copied, so later changes
     * to the caller's list do not reach the adapter. The diff runs on the calling thread.
     */
    fun submitList(newList: List<BaseViewModel>) {
        val diffResult = DiffUtil.calculateDiff(BaseViewModelDiffCallBack(newList, items))
        diffResult.dispatchUpdatesTo(this)
        items = newList.toMutableList()
    }

    companion object {
        /**
         * An anonymous subclass that overrides nothing, so it keeps the base listener's default
         * behaviour.
         */
        private val EMPTY_LISTENER = object : BaseViewHolder.BaseInteractionListener() { }
    }
}
