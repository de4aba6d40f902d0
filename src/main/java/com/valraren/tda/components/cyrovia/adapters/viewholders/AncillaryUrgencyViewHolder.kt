/*
 * Binds an ancillary urgency row that has a single text view. applyAutomationKeys gives that view
 * a content description built from the urgency string resource and the row position. bindModel
 * fills it with the model's urgencyDisclaimer through setTextOrHide. Each override runs after the
 * base class's own call.
 */
package com.valraren.tda.components.cyrovia.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.cyrovia.uimodels.CyroviaUrgencyUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.AncillaryUrgencyBinding

class AncillaryUrgencyViewHolder(itemView: View) : BaseViewHolder<CyroviaUrgencyUIModel>(itemView) {

    private val binding: AncillaryUrgencyBinding = AncillaryUrgencyBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.secondaryText.buildPositionContentDescription(
            R.string.ancillary_entry_urgency,
            position
        )
    }

    override fun bindModel(model: CyroviaUrgencyUIModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)
        // urgencyDisclaimer is the only model field this holder reads.
        binding.secondaryText.setTextOrHide(model.urgencyDisclaimer)
    }
}
