/*
 * Shows the route stops of one item in a nested vertical RecyclerView. Each bind attaches a new
 * LinearLayoutManager sized for prefetch, and reuses this holder's adapter and view pool. It adds
 * the line decoration only once. It then turns the model's strings into stopover items, marks the
 * last one as the destination, and submits the list.
 */
package com.valraren.tda.components.transfer.adapter.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.system.ViewUtils
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.transfer.adapter.TransferRouteAdapter
import com.valraren.tda.components.transfer.adapter.TransferRouteItemDecorator
import com.valraren.tda.components.transfer.uimodels.TransferInfoDestinationUiModel
import com.valraren.tda.components.transfer.uimodels.TransferInfoRouteUiModel
import com.valraren.tda.components.transfer.uimodels.TransferInfoStopoverUiModel
import com.valraren.tda.databinding.ViewholderTransferInfoRouteBinding

class TransferInfoRouteViewHolder(itemView: View) :
    BaseViewHolder<TransferInfoRouteUiModel>(itemView) {

    private val binding = ViewholderTransferInfoRouteBinding.bind(itemView)
    /**
     * This pool is owned by this holder alone, so inner item views are reused across rebinds of
     * this holder but are not shared with other route holders.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    private val routeAdapter = TransferRouteAdapter()
    override fun bind(model: TransferInfoRouteUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        with(binding) {
            routeList.run {
                layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false).apply {
                    // Asks for every inner row to be prefetched when the outer list prefetches
                    // this item; three route entries ask for three.
                    initialPrefetchItemCount = model.routesList.size
                }
                adapter = routeAdapter
                // The count check stops a new decoration from being added on each rebind, which
                // would draw the route lines several times over.
                if (itemDecorationCount == 0) addItemDecoration(
                    TransferRouteItemDecorator(
                        ContextCompat.getColor(context, R.color.brand_primary),
                        ContextCompat.getColor(context, R.color.transfer_dark_color)
                    ) {
                        // Converts the value the decorator passes in, using this list's resources,
                        // and hands it back as a Float.
                        ViewUtils.dpToPxWithResources(
                            it,
                            context.resources
                        ).toFloat()
                    }
                )
                setRecycledViewPool(recycledViewPool)
            }

            routeAdapter.submitList(buildRouteItems(model.routesList))
        }
    }

    /**
     * Maps entries by position: ["A","B","C"] becomes stopover A, stopover B and destination C. A
     * single entry becomes only a destination, and an empty list gives an empty result.
     */
    private fun buildRouteItems(routesList: List<String>): List<BaseViewModel> {
        val uiModels: MutableList<BaseViewModel> = mutableListOf()
        routesList.forEachIndexed { index, string ->
            uiModels.add(
                if (index == (routesList.lastIndex)) {
                    TransferInfoDestinationUiModel(string)
                } else {
                    TransferInfoStopoverUiModel(string)
                }
            )
        }
        return uiModels
    }

}
