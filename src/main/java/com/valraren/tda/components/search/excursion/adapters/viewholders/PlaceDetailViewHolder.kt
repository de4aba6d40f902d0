/*
 * Binds a selectable destination row that has a title and an optional hint. A throttled tap passes
 * the bound model to the destination listener's onDetailSelected. The title and the hint each get
 * a content description keyed by the row position.
 */
package com.valraren.tda.components.search.excursion.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.excursion.adapters.ExcursionSearchDestinationAdapter
import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderExcursionSearchDetailBinding

class PlaceDetailViewHolder (itemView: View) :
    BaseViewHolder<DetailUiModel>(itemView) {

    private val binding: ViewholderExcursionSearchDetailBinding =
        ViewholderExcursionSearchDetailBinding.bind(itemView)

    /**
     * The title and the hint use separate string resources, so the two views in one row get
     * different descriptions.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        with(binding) {
            searchDetailTitle.buildPositionContentDescription(
                R.string.excursion_search_destination_title_label, position)
            searchDetailHint.buildPositionContentDescription(
                R.string.excursion_search_destination_hint_label, position)
        }
    }

    override fun bind(model: DetailUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.searchDetailTitle, model.title)
        // The hint goes through setTextOrHide rather than Sydalio, so that helper controls whether
        // the hint view is shown for this model.
        binding.searchDetailHint.setTextOrHide(model.hint)
        // The lambda captures this bind's model, so a tap reports the row's current destination
        // even after recycling. A listener of another type makes the tap a no-op.
        binding.root.setThrottledClickListener(action = {
            (listener as? ExcursionSearchDestinationAdapter.ExcursionSearchDestinationListener)?.onDetailSelected(model)
        })
    }
}
