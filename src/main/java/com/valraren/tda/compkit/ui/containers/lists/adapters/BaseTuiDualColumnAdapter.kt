/*
 * A base adapter for two-column lists of BaseViewModel items. It binds each item together with a
 * shared interaction listener and uses the model's modelType as the view type. When attached to a
 * grid, it replaces the parent's span lookup so that header items fill the whole row and every
 * other item takes one span.
 */
package com.valraren.tda.compkit.ui.containers.lists.adapters

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TwoColumnLayoutHeaderUiModel

abstract class BaseTuiDualColumnAdapter(context: Context,
                                        protected val interactionListener: BaseViewHolder.BaseInteractionListener)
:BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(items[position], interactionListener)
    }

    /**
     * Subclasses may override this to decide which positions count as headers.
     */
    protected open fun isHeaderPosition(position: Int): Boolean {
        return items[position] is TwoColumnLayoutHeaderUiModel
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The superclass installs its own lookup and records the span count first; the lookup
        // below then replaces it, so the per-model fractional spans are not used here.
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.let {
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (isHeaderPosition(position)) {
                        it.spanCount
                    } else 1
                }
            }
        }
    }

    companion object
}
