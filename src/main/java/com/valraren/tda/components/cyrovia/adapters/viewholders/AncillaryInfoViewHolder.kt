/*
 * Binds an ancillary info row in a list. applyAutomationKeys tags the header, body and intro views
 * with position-based content descriptions, and bindModel fills those same views from an
 * AncillaryInfoUiModel. Each override runs the base class's version before its own work.
 */
package com.valraren.tda.components.cyrovia.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.cyrovia.uimodels.AncillaryInfoUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.AncillaryInfoBinding

class AncillaryInfoViewHolder(itemView: View) : BaseViewHolder<AncillaryInfoUiModel>(itemView) {

    /**
     * Created once from itemView, so every later bind of a recycled holder reuses the same view
     * references.
     */
    private val binding: AncillaryInfoBinding = AncillaryInfoBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Each view is given its own string resource together with the same row position.
        binding.infoHeader.buildPositionContentDescription(R.string.ancillary_entry_info_title, position)
        binding.infoBody.buildPositionContentDescription(R.string.ancillary_entry_info_body, position)
        binding.infoIntro.buildPositionContentDescription(R.string.ancillary_entry_info_intro, position)
    }

    override fun bindModel(model: AncillaryInfoUiModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)
        binding.infoHeader.setTextOrHide(model.title)
        binding.infoIntro.setTextOrHide(model.getIntro())
        binding.infoBody.setTextOrHide(model.getBody())
    }
}
