/*
 * Binds an outlined secondary button. Its label comes from a string resource when titleId is set
 * and from the literal title otherwise. A throttled click listener reports the bound item to
 * onSecondaryButtonClick.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewmodels.SecondaryButtonViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderSecondaryButtonBinding

class SecondaryButtonViewHolder(itemView: View) : BaseViewHolder<SecondaryButtonViewModel>(itemView) {

    private val binding = ViewholderSecondaryButtonBinding.bind(itemView)

    override fun applyAutomationKeys(appConfig: AppConfig, index: Int) {
        super.applyAutomationKeys(appConfig, index)
        with(binding) {
            outlinedButton.buildPositionContentDescription(R.string.secondary_button_view_description, index)
        }
    }

    override fun bind(item: SecondaryButtonViewModel, interactionListener: BaseInteractionListener) {
        super.bind(item, interactionListener)

        // -1 marks a missing resource. For example, titleId -1 with title "Back" shows "Back",
        // while any other titleId is looked up and the title is ignored.
        val text = if (item.titleId != -1) getString(item.titleId) else item.title

        with(binding) {
            Sydalio.setTextValue(outlinedButton, text)

            // The click action captures the item from this bind, so the listener is installed
            // again each time the holder is bound.
            outlinedButton.setThrottledClickListener(action = {
                interactionListener.onSecondaryButtonClick(item)
            })
        }
    }
}
