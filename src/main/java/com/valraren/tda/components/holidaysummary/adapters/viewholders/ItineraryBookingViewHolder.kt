/*
 * Shows booking details in an itinerary row. There are two fixed lines, booking reference and
 * passengers, each made from a label plus a value. Two optional label/value pairs, PNR number and
 * external hotel reference, are shown or removed from layout depending on their content. All text
 * is written through Sydalio.setTextValue. Every branch either writes or hides each view, so a
 * recycled holder keeps no text from a previous model.
 */
package com.valraren.tda.components.holidaysummary.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaysummary.adapters.viewholders.base.ItineraryBaseViewHolder
import com.valraren.tda.components.holidaysummary.viewmodels.ItineraryBookingViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ItineraryViewholderBookingBinding

class ItineraryBookingViewHolder(itemView: View) :
    ItineraryBaseViewHolder<ItineraryBookingViewModel>(itemView) {

    private val binding = ItineraryViewholderBookingBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.title.contentDescription = getIndexedString(R.string.itinerary_booking_reference, position)
        binding.passengers.contentDescription = getIndexedString(R.string.itinerary_booking_passengers, position)
    }

    override fun bind(model: ItineraryBookingViewModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        // The text is set only when both the label and the value are non-empty; otherwise the view
        // is cleared.
        if (model.bookingTitle.content.isNotEmpty() && model.bookingRef.content.isNotEmpty()) {
            // Label and value are passed to buildSpannedText together, so the single title view
            // carries both.
            Sydalio.setTextValue(binding.title, buildSpannedText(model.bookingTitle, model.bookingRef))
        } else {
            Sydalio.setTextValue(binding.title, "")
        }
        // Same rule as the reference line; when the text is cleared, the view stays visible with
        // empty text, unlike the PNR and hotel pairs below, which are set to gone.
        if (model.passengersTitle.content.isNotEmpty() && model.passengersName.content.isNotEmpty()) {
            Sydalio.setTextValue(binding.passengers, buildSpannedText(model.passengersTitle, model.passengersName))
        } else {
            Sydalio.setTextValue(binding.passengers, "")
        }

        // PNR Number
        val pnrNumber = model.pnrNumber
        // A null model field and an empty one are treated alike. The content is joined with the
        // default ", " separator, so [AB12, CD34] shows "AB12, CD34".
        if (pnrNumber != null && pnrNumber.content.isNotEmpty()) {
            // Title and value are toggled together so that a label never appears without its
            // value.
            binding.pnrNumberTitle.show()
            binding.prnNumber.show()
            Sydalio.setTextValue(binding.pnrNumberTitle, getString(R.string.flight_details_pnr_number))
            Sydalio.setTextValue(binding.prnNumber, pnrNumber.content.joinToString())
        } else {
            binding.pnrNumberTitle.gone()
            binding.prnNumber.gone()
        }

        // Additional Booking Ref
        val hotelBookingRef = model.hotelBookingRef
        // Mirrors the PNR block for the external hotel reference; a null or empty reference
        // removes both views from layout.
        if (hotelBookingRef != null && hotelBookingRef.content.isNotEmpty()) {
            binding.hotelRefTitle.show()
            binding.hotelRefNumber.show()
            Sydalio.setTextValue(binding.hotelRefTitle, getString(R.string.external_hotel_booking_reference))
            Sydalio.setTextValue(binding.hotelRefNumber, hotelBookingRef.content.joinToString())
        } else {
            binding.hotelRefTitle.gone()
            binding.hotelRefNumber.gone()
        }
    }
}
