/*
 * RecyclerView adapter for important-information lists. Each item's modelType becomes its view
 * type: type 0 gets a section header holder, and other types fall back to BaseRecyclerAdapter.
 * Every bound holder receives the same listener. replaceItems diffs the old and new lists before
 * swapping them.
 */
package com.valraren.tda.components.importantinformation.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseViewModelDiffCallBack
import com.valraren.tda.compkit.extensions.inflate2
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.importantinformation.adapter.viewholders.ImportantInformationHeaderViewHolder

class ImportantInformationAdapter(
    context: Context,
    private val listener: ImportantInformationHeaderViewHolder.ImportantInfoListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(getItem(position), listener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        return if (viewType == 0) {
            ImportantInformationHeaderViewHolder(
                itemView = parent.inflate2(R.layout.important_info_viewholder_section)
            ) as BaseViewHolder<BaseViewModel>
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    fun replaceItems(newList: List<BaseViewModel>) {
        // Diffing against the current items lets RecyclerView update only the rows that changed
        // instead of redrawing all of them.
        val result = DiffUtil.calculateDiff(BaseViewModelDiffCallBack(items, newList))
        result.dispatchUpdatesTo(this)
        // A mutable copy is stored, so later changes to newList don't reach the adapter.
        items = newList.toMutableList()
    }
}
