/*
 * Shows the introductory block of the complaints list, which is a title and a description taken
 * from ComplaintsIntroUiModel. applyAutomationKeys gives both text views a content description
 * built from a string resource and the adapter position. bind fills both views through
 * setTextOrHide after the base class has done its part.
 */
package com.valraren.tda.components.contacts.adapter.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.contacts.viewmodels.ComplaintsIntroUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderComplaintsIntroBinding

class ComplaintsIntroViewHolder(itemView: View) : BaseViewHolder<ComplaintsIntroUiModel>(itemView) {

    val binding = ViewholderComplaintsIntroBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.titleText.buildPositionContentDescription(R.string.complaint_intro_title, position)
        binding.descriptionText.buildPositionContentDescription(R.string.complaint_intro_description, position)
    }

    override fun bind(model: ComplaintsIntroUiModel, listener: BaseInteractionListener) {
        // The base bind runs first, so whatever BaseViewHolder does with the model and listener
        // happens before this row's texts are written.
        super.bind(model, listener)

        binding.titleText.setTextOrHide(model.title)
        binding.descriptionText.setTextOrHide(model.description)
    }
}
