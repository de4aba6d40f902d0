/*
 * Shows one detail line of icon plus text in the booked-excursion list. The icon comes from a
 * drawable resource id in the model, and the text goes through setTextOrHide.
 */
package com.valraren.tda.components.excursionbooked.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedDetailTextWithIconUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ExcursionBookedDetailTextWithIconBinding

class ExcursionBookedDetailTextWithIconViewHolder(itemView: View) :
    BaseViewHolder<ExcursionBookedDetailTextWithIconUiModel>(itemView) {

    private val binding = ExcursionBookedDetailTextWithIconBinding.bind(itemView)

    override fun bind(
        model: ExcursionBookedDetailTextWithIconUiModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)

        // The icon is set on every bind with no hide path, unlike the text, so model.icon must
        // always hold a valid resource id.
        binding.detailIcon.setImageResource(model.icon)
        binding.detailText.setTextOrHide(model.text)
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Icon and text use separate string resources with the same position, which keeps the two
        // views of one row apart.
        binding.detailIcon.buildPositionContentDescription(
            R.string.excursion_booked_details_description_icon,
            position
        )
        binding.detailText.buildPositionContentDescription(
            R.string.excursion_booked_details_description_text,
            position
        )
    }
}
