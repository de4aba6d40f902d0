/*
 * Binds a DetailTextWithIconUiModel to an icon and a line of text. The icon is set from a resource
 * id, and the text goes through setTextOrHide. applyAutomationKeys tags both views with
 * position-based content descriptions.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewmodels.DetailTextWithIconUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderDetailTextWithIconBinding

class DetailTextWithIconViewHolder(itemView: View) : BaseViewHolder<DetailTextWithIconUiModel>(itemView) {

    private val detailTextWithIconBinding = ViewholderDetailTextWithIconBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(detailTextWithIconBinding) {
            buildPositionContentDescription(detailIcon, R.string.excursion_booked_details_description_icon, position)
            buildPositionContentDescription(detailText, R.string.excursion_booked_details_description_text, position)
        }
    }

    override fun bind(model: DetailTextWithIconUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        with(detailTextWithIconBinding) {
            // The icon is set on every bind with no check of its own, so only the text goes
            // through setTextOrHide; iconId must be a valid drawable resource id.
            detailIcon.setImageResource(model.iconId)
            detailText.setTextOrHide(model.text)
        }
    }
}
