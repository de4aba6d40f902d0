/*
 * Shows a title and description block in the booked-excursion list, setting each field on its own
 * through setTextOrHide. Each of the two views gets its own position-based automation key.
 */
package com.valraren.tda.components.excursionbooked.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedDescriptionDetailUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderExcursionBookedDescriptionBinding

class ExcursionBookedDescriptionViewHolder(
    itemView: View
) : BaseViewHolder<ExcursionBookedDescriptionDetailUiModel>(itemView) {

    private val binding = ViewholderExcursionBookedDescriptionBinding.bind(itemView)

    override fun bind(
        model: ExcursionBookedDescriptionDetailUiModel, listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        // Both setters run on every bind, so a recycled holder's title and description are
        // refreshed from the current model.
        binding.title.setTextOrHide(model.title)
        binding.description.setTextOrHide(model.description)
    }

    /**
     * Title and description use different string resources with the same position, so the two
     * views in one row stay distinguishable.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.title.buildPositionContentDescription(
            R.string.excursion_booked_description_title,
            position
        )

        binding.description.buildPositionContentDescription(
            R.string.excursion_booked_description_value,
            position
        )
    }
}
