/*
 * Shows a single reassurance message row. bind passes the model's text to setTextOrHide on the
 * description view. applyAutomationKeys gives that view a content description built from a string
 * resource.
 */
package com.valraren.tda.components.excursions.adapters

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.adapters.model.ExcursionReassuranceUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ExcursionReassuranceViewHolderBinding

class ExcursionReassuranceViewHolder(itemView: View) :
    BaseViewHolder<ExcursionReassuranceUIModel>(itemView) {

    /**
     * The binding is created once per holder, so views are looked up at construction rather than
     * on every bind.
     */
    private val binding = ExcursionReassuranceViewHolderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        // The base keys are applied first; the description then gets its own content description.
        super.applyAutomationKeys(config, position)
        binding.description.buildContentDescription(R.string.excursions_list_reassurance_description)
    }

    override fun bind(model: ExcursionReassuranceUIModel, listener: BaseInteractionListener) {
        // The base bind runs before the description is filled, keeping whatever setup it performs.
        super.bind(model, listener)
        with(binding) {
            description.setTextOrHide(model.reassuranceText)
        }
    }
}
