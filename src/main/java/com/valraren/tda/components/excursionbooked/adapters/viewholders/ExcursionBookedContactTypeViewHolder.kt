/*
 * Shows one contact-type heading row in the booked-excursion list, putting the model's contactName
 * into typeText and giving that view a position-based automation key.
 */
package com.valraren.tda.components.excursionbooked.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedContactTypeUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderExcursionBookedContactTypeBinding

class ExcursionBookedContactTypeViewHolder(itemView: View) :
    BaseViewHolder<ExcursionBookedContactTypeUiModel>(itemView) {

    private val binding = ViewholderExcursionBookedContactTypeBinding.bind(itemView)

    override fun bind(
        model: ExcursionBookedContactTypeUiModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)

        binding.typeText.setTextOrHide(model.contactName)
    }

    /**
     * The key combines the contact-type string resource with the adapter position passed in. super
     * runs first so the base holder applies its own keys as well.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.typeText.buildPositionContentDescription(
            R.string.excursion_booked_contact_type,
            position
        )
    }
}
