/*
 * Shows the header row of the booking cancellation list: bind passes the model's title and
 * description to the two text views through setTextOrHide, and applyAutomationKeys gives the same
 * two views content descriptions built from a string resource and the row position.
 */
package com.valraren.tda.components.excursionbooked.cancel.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursionbooked.cancel.uimodels.ExcursionBookedCancelHeaderUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderExcursionCancellationHeaderBinding

class ExcursionBookedCancelHeaderViewHolder(itemView: View) :
    BaseViewHolder<ExcursionBookedCancelHeaderUiModel>(itemView) {

    private val binding = ViewholderExcursionCancellationHeaderBinding.bind(itemView)

    /**
     * The base keys are applied first, then title and description each get their own string
     * resource, so the two views in one row get different descriptions.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.title.buildPositionContentDescription(
            R.string.excursion_booked_cancel_header_title, position
        )
        binding.description.buildPositionContentDescription(
            R.string.excursion_booked_cancel_header_description, position
        )
    }

    override fun bind(
        model: ExcursionBookedCancelHeaderUiModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        binding.title.setTextOrHide(model.title)
        binding.description.setTextOrHide(model.description)
    }

}
