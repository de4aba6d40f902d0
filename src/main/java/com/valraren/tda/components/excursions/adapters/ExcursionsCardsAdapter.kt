/*
 * Adapts a paged list of excursion view models into RecyclerView rows of four kinds: title,
 * header, excursion card and reassurance. Each item's modelType becomes its view type.
 * onCreateViewHolder maps that number to a layout and holder, and onBindViewHolder passes the item
 * and the shared interaction listener to that holder. DiffUtil matches rows by card title.
 * isFullSpan returns true for every row kind except cards and empty positions.
 */
package com.valraren.tda.components.excursions.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.system.DependencyLocator
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.adapters.listeners.ExcursionCardInteractionListener
import com.valraren.tda.components.excursions.adapters.model.BaseExcursionsCardUIModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionReassuranceUIModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionsHeaderUIModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionsTitleUIModel
import com.valraren.tda.core.paging.adapter.ResultPagedListAdapter

class ExcursionsCardsAdapter(
    private val interactionListener: ExcursionCardInteractionListener
) : PagedListAdapter<BaseViewModel,
        BaseViewHolder<BaseViewModel>>(diffCallback) {

    companion object {
        /**
         * Identity compares the titles of both items when they are BaseExcursionsCardUIModel. An
         * item of any other type gives null on its side, so two such items both give null and
         * count as the same item.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<BaseViewModel>() {
            override fun areItemsTheSame(
                oldItem: BaseViewModel,
                newItem: BaseViewModel
            ): Boolean {
                val areSame = (oldItem as? BaseExcursionsCardUIModel)?.title == (newItem as? BaseExcursionsCardUIModel)?.title
                return areSame
            }

            // Content equality relies on the models' equals, and a false result makes the row
            // rebind.
            override fun areContentsTheSame(
                oldItem: BaseViewModel,
                newItem: BaseViewModel
            ) = oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        // modelType must be one of 0 to 3, the numbers handled in onCreateViewHolder. When there
        // is no model at this position the method throws instead of returning a view type.
        return getItem(position)?.modelType ?: throw IllegalArgumentException("Invalid model. getItem(position) is returning null. No possible viewType to create viewholder")
    }

    fun isFullSpan(itemPosition: Int): Boolean {
        // Returns false for cards and for a null item at that position.
        val item = getItem(itemPosition)
        return item is ExcursionsHeaderUIModel ||
                item is ExcursionsTitleUIModel ||
                item is ExcursionReassuranceUIModel
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        try {
            // Reads the item at the holder's current adapterPosition rather than at the position
            // argument.
            getItem(holder.adapterPosition)?.let {
                holder.bind(it, interactionListener)
            }
        } catch (e: IndexOutOfBoundsException) {
            DependencyLocator.getLogger().logError(ResultPagedListAdapter.toString(), e)
            if (holder.itemViewType == 2) {
                val defaultCard = ExcursionsCardUIModel()
                holder.bind(defaultCard, interactionListener)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel>{
        // View types map as 0 title, 1 header, 2 excursion card and 3 reassurance, and any other
        // number throws.
        val holder = when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.excursion_title_view, parent, false)
                ExcursionsTitleViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.excursion_header_view, parent, false)
                ExcursionsHeaderViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.excursion_card_view, parent, false)
                ExcursionsCardsViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.excursion_reassurance_view_holder, parent, false)
                ExcursionReassuranceViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }

        // This cast is unchecked because each holder is typed to its own model. Binding stays
        // correct only while getItemViewType returns the number whose holder matches the item's
        // class.
        return holder as BaseViewHolder<BaseViewModel>
    }
}
