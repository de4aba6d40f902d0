/*
 * Shows the message row used when a search has no results. bind writes model.message into the
 * single label, and applyAutomationKeys gives that label a content description keyed by the row
 * position. This holder sets no click handling of its own.
 */
package com.valraren.tda.components.search.excursion.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.excursion.uimodels.NoResultsUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderExcursionSearchNoResultsBinding

class NoResultsViewHolder (itemView: View) :
    BaseViewHolder<NoResultsUiModel>(itemView) {

    /**
     * The binding is created once from the holder's view and reused on every bind, so rebinding
     * does not look the child views up again.
     */
    private val binding = ViewholderExcursionSearchNoResultsBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        with(binding) {
            searchNoResultsLabel.buildPositionContentDescription(
                R.string.excursion_search_category_label, position)
        }
    }

    /**
     * Only the message text changes per model, so a recycled holder shows whatever message the new
     * model carries.
     */
    override fun bind(model: NoResultsUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.searchNoResultsLabel, model.message)
    }
}
