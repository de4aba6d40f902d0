/*
 * Binds one "nearby" row of the excursion destination list. Depending on the model's progress flag
 * it shows either the progress view or the location icon, writes the label, and turns a tap into
 * an onDismissed call on the destination listener. applyAutomationKeys gives the location icon and
 * the label content descriptions keyed by the row position.
 */
package com.valraren.tda.components.search.excursion.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.excursion.adapters.ExcursionSearchDestinationAdapter
import com.valraren.tda.components.search.excursion.uimodels.SearchNearbyUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderSearchNearbyBinding

class ExcursionSearchNearbyViewHolder(itemView: View) :
    BaseViewHolder<SearchNearbyUiModel>(itemView) {

    private val binding: ViewholderSearchNearbyBinding =
        ViewholderSearchNearbyBinding.bind(itemView)

    /**
     * The base keys are applied first, then each of the two views gets its own string resource
     * paired with the row position, so the same view in different rows gets a different
     * description.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        with(binding) {
            searchNearbyLocation.buildPositionContentDescription(R.string.excursion_search_location_icon,
                position)
            searchNearbyLabel.buildPositionContentDescription(R.string.excursion_search_nearby_label,
                position)
        }
    }

    override fun bind(model: SearchNearbyUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        // Each branch shows one view and hides the other. A recycled holder that last showed
        // progress must have it hidden again, or both views could stay visible.
        if (model.isShowProgress) {
            binding.searchNearbyProgress.show()
            binding.searchNearbyLocation.hide()
        } else {
            binding.searchNearbyProgress.hide()
            binding.searchNearbyLocation.show()
        }
        Sydalio.setTextValue(binding.searchNearbyLabel, model.label)
        // The lambda is replaced on every bind, so it uses the listener from the latest bind. If
        // the listener is not an ExcursionSearchDestinationListener, the safe cast gives null and
        // the tap does nothing.
        itemView.setThrottledClickListener(action = {
            (listener as? ExcursionSearchDestinationAdapter.ExcursionSearchDestinationListener)?.onDismissed()
        })
    }
}
