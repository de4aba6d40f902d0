/*
 * Binds a secondary title row made of a text and an optional icon. bind uses titleId as a drawable
 * resource for the icon, shows the icon only when titleId is not -1, and always sets the text from
 * title. applyAutomationKeys gives both views descriptions built from the row index.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewmodels.SecondaryTitleViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderSecondaryTitleBinding

class SecondaryTitleViewHolder(itemView: View) : BaseViewHolder<SecondaryTitleViewModel>(itemView) {

    private val binding = ViewholderSecondaryTitleBinding.bind(itemView)

    override fun applyAutomationKeys(appConfig: AppConfig, index: Int) {
        super.applyAutomationKeys(appConfig, index)
        with(binding) {
            secondaryTitleText.buildPositionContentDescription(R.string.comp_list_item_secondary_title, index)
            secondaryTitleIcon.buildPositionContentDescription(R.string.comp_list_item_icon, index)
        }
    }

    override fun bind(item: SecondaryTitleViewModel, interactionListener: BaseInteractionListener) {
        super.bind(item, interactionListener)
        with(binding) {
            // A titleId of -1 means no icon. The else branch hides the icon explicitly, so a
            // recycled holder does not keep the previous row's image.
            if (item.titleId != -1) {
                secondaryTitleIcon.show()
                secondaryTitleIcon.setImageResource(item.titleId)
            } else {
                secondaryTitleIcon.hide()
            }
            // The text comes from title even when titleId is set, because titleId only selects the
            // icon here.
            Sydalio.setTextValue(secondaryTitleText, item.title)
        }
    }
}
