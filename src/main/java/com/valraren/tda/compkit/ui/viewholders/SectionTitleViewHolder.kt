/*
 * Binds a section title row: bind runs the base bind and then fills the single title view from the
 * model through setTextOrHide. applyAutomationKeys also runs its base version first and then
 * labels that title view for automation.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewmodels.SectionTitleUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderSectionTitleBinding

class SectionTitleViewHolder(itemView: View) : BaseViewHolder<SectionTitleUiModel>(itemView) {
    private val binding = ViewholderSectionTitleBinding.bind(itemView)

    override fun bind(model: SectionTitleUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            title.setTextOrHide(model.title)
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        val titleView = binding.title
        // The content description is built from the section_title string and the adapter position,
        // so each section title in the list gets its own label.
        titleView.buildPositionContentDescription(R.string.section_title, position)
    }
}
