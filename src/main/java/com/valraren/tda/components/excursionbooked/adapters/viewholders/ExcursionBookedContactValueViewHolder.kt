/*
 * Shows one tappable contact value in the booked-excursion list and forwards taps to the shared
 * interaction listener. Its automation key is built from the adapter position.
 */
package com.valraren.tda.components.excursionbooked.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setClickAction
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedContactValueUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderExcursionBookedContactValueBinding

class ExcursionBookedContactValueViewHolder(itemView: View) :
    BaseViewHolder<ExcursionBookedContactValueUiModel>(itemView) {

    private val binding = ViewholderExcursionBookedContactValueBinding.bind(itemView)

    override fun bind(
        model: ExcursionBookedContactValueUiModel, listener: BaseInteractionListener
    ) {
        super.bind(model, listener)

        binding.valueText.setTextOrHide(model.contactValue)
        // The tap handler captures the model from this bind call and passes both contactType and
        // contactValue. That lets the listener act on the value according to its type without
        // looking the row up again.
        binding.valueText.setClickAction {
            listener.onContactClick(
                model.contactType,
                model.contactValue
            )
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.valueText.buildPositionContentDescription(
            R.string.excursion_booked_contact_value,
            position
        )
    }
}
