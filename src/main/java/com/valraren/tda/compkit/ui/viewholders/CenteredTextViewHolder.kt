/*
 * Shows a single piece of text from a CenteredTextViewModel in one TextView, written through
 * Sydalio.setTextValue on every bind.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewmodels.CenteredTextViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderCenteredTextBinding

internal class CenteredTextViewHolder(itemView: View) : BaseViewHolder<CenteredTextViewModel>(itemView) {

    private val centeredTextBinding = ViewholderCenteredTextBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(centeredTextBinding.centeredText) {
            // The centered text view is the only view in this row that gets a position-based
            // content description.
            buildPositionContentDescription(this, R.string.centered_text_content, position)
        }
    }

    override fun bind(model: CenteredTextViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(centeredTextBinding.centeredText) {
            Sydalio.setTextValue(this, model.centeredText)
        }
    }
}
