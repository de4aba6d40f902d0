/*
 * Shared recycler adapter for checklist lists. It maps each model's modelType to a view holder and
 * binds every holder with the single listener given at construction. Subclasses supply only the
 * DiffUtil callback that updateList uses when the list is replaced.
 */
package com.valraren.tda.components.checklist.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.checklist.ChecklistListener
import com.valraren.tda.components.checklist.adapters.viewholders.ChecklistItemsViewHolder
import com.valraren.tda.components.checklist.adapters.viewholders.ChecklistViewHolder
import kotlin.collections.toMutableList

abstract class ChecklistBaseAdapter(context: Context, private val listener: ChecklistListener) :
    BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {
    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int
    ) {
        holder.bind(getItem(position), this.listener)
    }

    /**
     * The callback is created while items still holds the old list, which is what lets it compare
     * the old list against newList before the copy is stored.
     */
    fun updateList(newList: List<BaseViewModel>) {
        val diff: DiffUtil.DiffResult = DiffUtil.calculateDiff(createDiffCallback(newList))
        diff.dispatchUpdatesTo(this)
        this.items = newList.toMutableList()
    }

    abstract fun createDiffCallback(newList: List<BaseViewModel>): DiffUtil.Callback
    /**
     * Types 0 and 1 both inflate checklist_item, but 0 gets a ChecklistViewHolder and 1 gets a
     * ChecklistItemsViewHolder; any other type falls through to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            0 -> {
                val view: View = inflater!!.inflate(R.layout.checklist_item, parent, false)
                ChecklistViewHolder(view)
            }
            1 -> {
                val view: View = inflater!!.inflate(R.layout.checklist_item, parent, false)
                ChecklistItemsViewHolder(view)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    /**
     * The model's own modelType is the view type, so a model must report 0 or 1 to get one of the
     * checklist holders above.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }
}
