/*
 * Binds the add-booking primary button row in the bookings list. Each bind sets the button label
 * from a string resource and attaches a new click listener that wraps the current interaction
 * listener. A click reaches onAddBookingClicked only when that listener is a
 * BookingInteractionListener. Automation keys are applied separately as a content description
 * built from the position.
 */
package com.valraren.tda.components.account.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.account.viewmodels.BaseBookingViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderPrimaryButtonBinding

class AddNewBookingButtonViewHolder(itemView: View) : BaseViewHolder<BaseBookingViewModel>(itemView) {

    private val binding = ViewholderPrimaryButtonBinding.bind(itemView)

    /**
     * A getter rather than a stored field, so every read goes through the binding made for this
     * itemView.
     */
    private val primaryButton: MaterialButton get() = binding.primaryButton
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // The content description uses the retrieve-another-booking string and the adapter
        // position, while bind sets the visible label from a different string.
        primaryButton.buildPositionContentDescription(
            R.string.retrieve_another_booking_cta,
            position
        )
    }

    override fun bind(model: BaseBookingViewModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        // Button text is set through Sydalio on every bind rather than with setText.
        Sydalio.setTextValue(primaryButton, stringProvider.getString(R.string.booking_list_add_booking_cta))
        // Each bind replaces the click listener, so a recycled holder never calls the listener
        // from an earlier bind.
        primaryButton.setOnClickListener(BookingButtonClickListener(listener))
    }

    /**
     * Holds only the listener given to bind and casts it again on every click.
     */
    class BookingButtonClickListener(private val listener: BaseViewHolder.BaseInteractionListener) :
        View.OnClickListener {
        override fun onClick(view: View) {
            (listener as? BookingInteractionListener)?.onAddBookingClicked()
        }
    }
}
