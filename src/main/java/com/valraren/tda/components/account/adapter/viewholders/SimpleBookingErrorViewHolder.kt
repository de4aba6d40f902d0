/*
 * Shows an error row in the booking list. When the model carries a message, the notification
 * container is shown with that text; otherwise the whole container is hidden.
 */
package com.valraren.tda.components.account.adapter.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder
import com.valraren.tda.components.auth.viewmodels.AuthErrorViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.SimpleBookingErrorViewholderBinding

class SimpleBookingErrorViewHolder(itemView: View) : AuthBaseViewHolder<AuthErrorViewModel>(itemView) {

    private val binding = SimpleBookingErrorViewholderBinding.bind(itemView)

    /**
     * Sets an automation content description on the message view from the row position, after the
     * base class has applied its own keys.
     */
    override fun applyAutomationKeys(appConfig: AppConfig, position: Int) {
        super.applyAutomationKeys(appConfig, position)
        binding.formNotificationMessage.run {
            contentDescription = getIndexedString(R.string.account_booking_summaries_error_message, position)
        }
    }

    override fun bind(model: AuthErrorViewModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        binding.run {
            // Both branches set visibility, so a recycled holder that showed an error earlier is
            // hidden again for an empty message. The old text stays in the view but cannot be
            // seen.
            if (model.message.isNotEmpty()) {
                formNotificationContainer.show()
                formNotificationMessage.text = model.message
            } else {
                formNotificationContainer.gone()
            }
        }
    }

}
