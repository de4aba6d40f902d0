/*
 * Feeds the cancellation screen's RecyclerView with a mixed list of BaseViewModel items.
 * getItemViewType reads each item's modelType. onCreateViewHolder maps type 0 to a header holder
 * and type 1 to a policies holder, and any other type goes to the base adapter. onBindViewHolder
 * hands each item to its holder with the shared listener. replaceItems swaps in a new list and
 * dispatches inserts, removals, moves and changes computed by DiffUtil.
 */
package com.valraren.tda.components.excursionbooked.cancel.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursionbooked.cancel.adapters.viewholders.ExcursionBookedCancelHeaderViewHolder
import com.valraren.tda.components.excursionbooked.cancel.adapters.viewholders.ExcursionBookedCancelPoliciesViewHolder

internal class ExcursionBookedCancelAdapter(
    context: Context,
    val listener: BaseViewHolder.BaseInteractionListener,
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(getItem(position), listener)
    }

    /**
     * The holder is chosen only by modelType, and generic casts are erased at runtime. Each item's
     * modelType must therefore match the model class its holder expects, or the mismatch shows up
     * only at bind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.viewholder_excursion_cancellation_header, parent, false)
                ExcursionBookedCancelHeaderViewHolder(view) as BaseViewHolder<BaseViewModel>
            }

            1 -> {
                // Policies rows reuse the bullet content layout of the booked features row.
                val view = inflater.inflate(R.layout.viewholder_excursion_booked_bullet_content, parent, false)
                ExcursionBookedCancelPoliciesViewHolder(view) as BaseViewHolder<BaseViewModel>
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Indexes the adapter's own items directly, so the type always comes from the list the adapter
     * currently holds.
     */
    override fun getItemViewType(position: Int): Int = items[position].modelType

    fun replaceItems(newList: List<BaseViewModel>) {
        // The diff runs against the current collection before it is replaced. toMutableList stores a
        // copy, so later changes to the caller's list don't reach the adapter.
        val diffResult = DiffUtil.calculateDiff(ExcursionBookedCancelDiffUtil(items, newList))
        diffResult.dispatchUpdatesTo(this)
        items = newList.toMutableList()
    }

    class ExcursionBookedCancelDiffUtil(
        val oldList: List<BaseViewModel>,
        val newList: List<BaseViewModel>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Identity is only the modelType. For example, old [header, policies] against new [header,
         * policies'] pairs up position by position, and areContentsTheSame then decides which rows
         * changed. Two items of the same type are always treated as the same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].modelType == newList[newItemPosition].modelType

        /**
         * Relies on the model classes' equals to decide whether a matched row needs rebinding.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
