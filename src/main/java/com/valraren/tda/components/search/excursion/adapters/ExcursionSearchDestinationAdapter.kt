/*
 * Shows a mixed list of search rows in a RecyclerView and picks each row's layout and view holder
 * from that item's modelType. updatePlaces diffs the current items against the new list with
 * PlacesDiffUtil, sends the resulting changes to the adapter, and then stores the new list.
 * getItemViewType and onBindViewHolder both read that stored list. Every bound holder receives the
 * same listener that was passed at construction.
 */
package com.valraren.tda.components.search.excursion.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.search.excursion.adapters.viewholders.ExcursionSearchNearbyViewHolder
import com.valraren.tda.components.search.excursion.adapters.viewholders.NoResultsViewHolder
import com.valraren.tda.components.search.excursion.adapters.viewholders.PlaceCategoryViewHolder
import com.valraren.tda.components.search.excursion.adapters.viewholders.PlaceDetailViewHolder
import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel

class ExcursionSearchDestinationAdapter(
    context: Context,
    private val listener: BaseViewHolder.BaseInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(getItem(position), listener)
    }

    fun updatePlaces(places: List<BaseViewModel>) {
        // items still holds the old list here; it is replaced only after the updates have been
        // dispatched.
        val placesDiffUtil = PlacesDiffUtil(items, places)
        val diffResult: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(placesDiffUtil)

        diffResult.dispatchUpdatesTo(this)

        // toMutableList builds a new list, so later changes to the caller's list don't alter the
        // adapter's items.
        items = places.toMutableList()
    }

    /**
     * The holders take different model types, so the result is cast to the shared
     * BaseViewHolder<BaseViewModel>. The suppression covers that unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        // Codes match modelType values from getItemViewType: 0 nearby, 10 category, 11 detail and
        // 1122 no results. Any other code falls back to the base adapter.
        return when (viewType) {
            0 -> ExcursionSearchNearbyViewHolder(
                inflater.inflate(
                    R.layout.viewholder_search_nearby,
                    parent,
                    false
                )
            )
            10 -> PlaceCategoryViewHolder(
                inflater.inflate(
                    R.layout.viewholder_excursion_search_category,
                    parent,
                    false
                )
            )
            11 -> PlaceDetailViewHolder(
                inflater.inflate(
                    R.layout.viewholder_excursion_search_detail,
                    parent,
                    false
                )
            )
            1122 -> NoResultsViewHolder(
                inflater.inflate(
                    R.layout.viewholder_excursion_search_no_results,
                    parent,
                    false
                )
            )
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    /**
     * The item's own modelType becomes the view type, so a model with an unhandled type reaches
     * the else branch of onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }

    /**
     * Listener contract for destination rows. It extends the base interaction listener with
     * callbacks for picking a detail and for dismissing.
     */
    abstract class ExcursionSearchDestinationListener : BaseViewHolder.BaseInteractionListener() {
        abstract fun onDetailSelected(model: DetailUiModel)
        abstract fun onDismissed()
    }
}
