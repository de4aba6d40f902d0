/*
 * Binds a list header holding a title, an optional subtitle, a share icon and a shortlist
 * checkbox. bind sets the texts first, then wires the share click and the shortlist state. Clicks
 * are forwarded only when the listener is a HeaderWithActionsListener; with any other listener,
 * taps reach no handler.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.*
import com.valraren.tda.compkit.ui.viewholders.listeners.HeaderWithActionsListener
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HeaderTitleWithActionsViewholderBinding

class HeaderTitleWithActionsViewHolder(itemView: View) :
    BaseViewHolder<HeaderTitleWithActionsUiModel>(itemView) {

    val binding = HeaderTitleWithActionsViewholderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            accommodationName.buildPositionContentDescription(
                R.string.holiday_details_accommodation_name, position
            )
            location.buildPositionContentDescription(
                R.string.holiday_details_location, position
            )
        }
    }

    override fun bind(
        model: HeaderTitleWithActionsUiModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        binding.run {
            Sydalio.setTextValue(accommodationName, model.title)
            location.setTextOrHide(model.subtitle)
        }
        setupCloseClick(listener)
        bindShortlist(model, listener)
    }

    private fun bindShortlist(
        model: HeaderTitleWithActionsUiModel,
        listener: BaseInteractionListener
    ) {
        with(binding.shortlistCheckBox) {
            // When shortlisting is inactive, the checkbox is hidden and its state is left as it is.
            toggleVisibility(model.isShortlistActive)
            // The checked state and the click handler are set only while shortlisting is active.
            if(model.isShortlistActive) {
                // The box is checked for any id other than -1, which marks an item that is not
                // shortlisted.
                isChecked = isShortlisted(model.shortlistId)
                setShortListAnimation {
                    (listener as? HeaderWithActionsListener)?.onShortlistClick(model.shortlistId)
                }

            }
        }
    }

    private fun isShortlisted(shortlistId: Long) = shortlistId != -1L

    private fun setupCloseClick(listener: BaseInteractionListener) {
        binding.shareIcon.run {
            // The icon is shown on every bind, whatever the model holds.
            show()
            setThrottledClickListener {
                // Taps count only while the icon is fully opaque, so a dimmed icon ignores them.
                if (alpha == 1.0f) {
                    (listener as? HeaderWithActionsListener)?.onShareClick(true)
                }
            }
        }
    }
}
