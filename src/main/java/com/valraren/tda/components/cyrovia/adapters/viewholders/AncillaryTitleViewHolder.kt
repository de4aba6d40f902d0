/*
 * Binds an ancillary title row. applyAutomationKeys gives the title and subtitle views
 * position-based content descriptions, and bindModel writes the CyroviaTitleUIModel's title and
 * subtitle into them through setTextOrHide. Both overrides call the base class first.
 */
package com.valraren.tda.components.cyrovia.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.cyrovia.uimodels.CyroviaTitleUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.AncillaryTitleBinding

class AncillaryTitleViewHolder(itemView: View) : BaseViewHolder<CyroviaTitleUIModel>(itemView) {

    /**
     * Created once from itemView and reused each time the holder is rebound.
     */
    private val binding: AncillaryTitleBinding = AncillaryTitleBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.ancillaryTitle.buildPositionContentDescription(R.string.ancillary_entry_title, position)
        binding.ancillarySubtitle.buildPositionContentDescription(R.string.ancillary_entry_subtitle, position)
    }

    override fun bindModel(model: CyroviaTitleUIModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)
        binding.ancillaryTitle.setTextOrHide(model.title)
        // Title and subtitle are passed separately, so each one is handled on its own value.
        binding.ancillarySubtitle.setTextOrHide(model.subtitle)
    }
}
