/*
 * Binds a cancelled-booking model to its layout: a header, title, body text and a call-to-action
 * button whose click passes the model's CTA target to the dashboard listener.
 */
package com.valraren.tda.components.tripdashboard.adapters.viewholders

import android.view.View
import com.valraren.tda.compkit.extensions.setClickListener
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardBookingCancelledUiModel
import com.valraren.tda.databinding.TripDashboardBookingCancelledViewholderBinding

class TripDashboardBookingCancelledViewHolder(
    itemView: View
) : BaseViewHolder<TripDashboardBookingCancelledUiModel>(itemView) {

    val binding = TripDashboardBookingCancelledViewholderBinding.bind(itemView)

    override fun bind(model: TripDashboardBookingCancelledUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            bookingCancelledHeader.setTextOrHide(model.header)
            bookingCancelledTitle.setTextOrHide(model.title)
            bookingCancelledText.setTextOrHide(model.text)
            bookingCancelledCta.setTextOrHide(model.ctaText)
            // The listener must be a TripDashboardInteractionListener, because the hard cast
            // throws ClassCastException on click otherwise. The lambda captures the model passed
            // to this bind call.
            bookingCancelledCta.setClickListener {
                (listener as TripDashboardInteractionListener).onCtaClicked(model.ctaTarget)
            }
        }
    }
}
