/*
 * Feeds a RecyclerView of destination content from a list of BaseViewModel items. Each item's
 * modelType becomes its view type, which picks the holder and layout to inflate; other types fall
 * back to BaseRecyclerAdapter. Binding hands each holder its item and the shared
 * DestinationListener, and updateItems swaps in a new list while notifying only the differences.
 */
package com.valraren.tda.components.destinationcontent.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseViewModelDiffCallBack
import com.valraren.tda.compkit.extensions.inflate2
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.destinationcontent.DestinationListener
import com.valraren.tda.components.destinationcontent.adapters.viewholders.DestinationCarouselViewHolder
import com.valraren.tda.components.destinationcontent.adapters.viewholders.DestinationGenericImageViewHolder
import com.valraren.tda.components.destinationcontent.adapters.viewholders.DestinationGridViewHolder
import com.valraren.tda.components.destinationcontent.adapters.viewholders.DestinationIllustrationViewHolder
import com.valraren.tda.components.destinationcontent.adapters.viewholders.DestinationMapViewHolder
import com.valraren.tda.components.destinationcontent.adapters.viewholders.DestinationWelcomeHeaderViewHolder

internal class DestinationAdapter(context: Context, private val listener: DestinationListener) :
    BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> = with(parent) {
        // Types 6 and 7 inflate the same grid layout and pass the type on to their holder; they
        // are the same two styles DestinationCarouselAdapter accepts.
        when (viewType) {
            2 -> DestinationGenericImageViewHolder(
                inflate2(R.layout.viewholder_generic_image)
            )
            3 -> DestinationMapViewHolder(
                inflate2(R.layout.viewholder_destination_map)
            )
            4 -> DestinationWelcomeHeaderViewHolder(
                inflate2(R.layout.viewholder_destination_welcome_header)
            )
            5 -> DestinationIllustrationViewHolder(
                inflate2(R.layout.viewholder_destination_illustration)
            )
            6 -> DestinationCarouselViewHolder(
                inflate2(R.layout.viewholder_destination_grid),
                viewType
            )
            7 -> DestinationGridViewHolder(
                inflate2(R.layout.viewholder_destination_grid),
                viewType
            )
            else -> super.onCreateViewHolder(this, viewType)
        }
    } as BaseViewHolder<BaseViewModel>

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(getItem(position), listener)
    }

    /**
     * The model's modelType alone decides which branch of onCreateViewHolder builds its holder.
     */
    override fun getItemViewType(position: Int): Int = items[position].modelType

    fun updateItems(newItems: List<BaseViewModel>) {
        // Compares the current items with newItems on the calling thread and dispatches the
        // resulting insert, remove, move and change notifications, then keeps a mutable copy so
        // later edits to the caller's list do not reach the adapter.
        val diffResult = DiffUtil.calculateDiff(BaseViewModelDiffCallBack(items, newItems))
        diffResult.dispatchUpdatesTo(this)
        items = newItems.toMutableList()
    }
}
