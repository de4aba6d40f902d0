/*
 * Holds the pickup list as BaseViewModel items and shows each one through a holder chosen by the
 * item's modelType: PICKUP_ITEM gives a pickup row and PICKUP_HEADER a header row. updatePlaces
 * replaces the list and notifies the RecyclerView through a DiffUtil result. The same listener
 * goes to every holder on bind, and the decorations read the same view type constants.
 */
package com.valraren.tda.components.excursions.adapters.pickups

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.models.pickups.PickupDetailUiModel
import com.valraren.tda.components.search.excursion.adapters.pickups.PickupDiffUtil

internal class ExcursionPickupsAdapter(
    context: Context,
    private val listener: ExcursionPickupListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // Header holders receive the listener too; only the pickup row casts it to
        // ExcursionPickupListener.
        holder.bindModel(items[position], listener)
    }

    fun updatePlaces(places: List<BaseViewModel>) {
        val pickupDiff =
            DiffUtil.calculateDiff(PickupDiffUtil(getItems(), places))
        pickupDiff.dispatchUpdatesTo(this)
        // toMutableList copies places, so later changes to the caller's list do not reach items.
        this.items = places.toMutableList()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        // Any other view type goes to the base adapter's holder; the unchecked cast then treats
        // every result as a holder of BaseViewModel.
        return when (viewType) {
            PICKUP_ITEM -> {
                val view =
                    inflater.inflate(R.layout.excursion_pickup_viewholder, parent, false)
                ExcursionPickupViewHolder(view)
            }

            PICKUP_HEADER -> {
                val view =
                    inflater.inflate(R.layout.excursion_pickup_header_viewholder, parent, false)
                ExcursionPickupHeaderViewHolder(view)
            }

            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        } as BaseViewHolder<BaseViewModel>
    }

    override fun getItemViewType(position: Int): Int {
        // An item's modelType must equal PICKUP_ITEM or PICKUP_HEADER for that item to get a
        // pickup holder.
        return items[position].modelType
    }

    abstract class ExcursionPickupListener : BaseViewHolder.BaseInteractionListener() {
        abstract fun onPickupClicked(pickup: PickupDetailUiModel)
    }

    companion object {
        const val PICKUP_ITEM = 0
        const val PICKUP_HEADER = 1
    }
}
