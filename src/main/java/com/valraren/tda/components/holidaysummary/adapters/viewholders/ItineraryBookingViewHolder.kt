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
        binding.bookingTitle.contentDescription = getIndexedString(R.string.itinerary_booking_reference, position)
        binding.bookingPassengers.contentDescription = getIndexedString(R.string.itinerary_booking_passengers, position)
    }

    override fun bind(model: ItineraryBookingViewModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        // The text is set only when both the label and the value are non-empty; otherwise the view
        // is left as it was.
        if (model.bookingTitle.content.isNotEmpty() && model.bookingRef.content.isNotEmpty()) {
            Sydalio.v(binding.bookingTitle, model.bookingTitle.buildSpannedText(model.bookingRef))
        }
        if (model.passengersTitle.content.isNotEmpty() && model.passengersName.content.isNotEmpty()) {
            Sydalio.v(binding.bookingPassengers, model.passengersTitle.buildSpannedText(model.passengersName))
        }

        // PNR Number
        val pnrNumber = model.pnrNumber
        // Title and value are shown or hidden together. The gone branch keeps a recycled holder
        // from showing a previous booking's number.
        if (pnrNumber != null && pnrNumber.content.isNotEmpty()) {
            binding.bookingPnrNumberTitle.show()
            binding.bookingPrnNumber.show()
            Sydalio.v(binding.bookingPnrNumberTitle, getString(R.string.flight_details_pnr_number))
            // The content list is joined with the default ", " separator, so ["A", "B"] becomes
            // "A, B".
            Sydalio.v(binding.bookingPrnNumber, pnrNumber.content.joinToString())
        } else {
            binding.bookingPnrNumberTitle.gone()
            binding.bookingPrnNumber.gone()
        }

        // Additional Booking Ref
        val hotelBookingRef = model.hotelBookingRef
        // Same pairing as the PNR block: both views are hidden when the reference is null or
        // empty.
        if (hotelBookingRef != null && hotelBookingRef.content.isNotEmpty()) {
            binding.bookingHotelRefTitle.show()
            binding.bookingHotelRefNumber.show()
            Sydalio.v(binding.bookingHotelRefTitle, getString(R.string.external_hotel_booking_reference))
            Sydalio.v(binding.bookingHotelRefNumber, hotelBookingRef.content.joinToString())
        } else {
            binding.bookingHotelRefTitle.gone()
            binding.bookingHotelRefNumber.gone()
        }
    }
}
