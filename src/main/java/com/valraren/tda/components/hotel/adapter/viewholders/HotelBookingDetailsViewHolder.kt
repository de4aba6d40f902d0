/*
 * Shows a hotel booking's "about your stay" title and a reference line in which only the leading
 * label is bold. bind builds that line as a spannable string, and applyAutomationKeys gives both
 * views content descriptions keyed by row position.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.components.hotel.adapter.viewholders.base.HotelBaseViewHolder
import com.valraren.tda.components.hotel.viewmodels.HotelBookingDetailsViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HotelViewholderBookingDetailsBinding

class HotelBookingDetailsViewHolder(
    itemView: View
) : HotelBaseViewHolder<HotelBookingDetailsViewModel>(itemView) {

    private val binding: HotelViewholderBookingDetailsBinding = HotelViewholderBookingDetailsBinding.bind(itemView)

    override fun bind(model: HotelBookingDetailsViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            // The label is kept here only for its length, which marks where the bold span ends.
            val referenceLabel = getString(R.string.external_hotel_booking_reference)
            val boldSpan = StyleSpan(Typeface.BOLD)
            // Only the reference label is shown in bold
            Sydalio.setTextValue(
                bookingDetailsInfo,
                SpannableStringBuilder().apply {
                    // The label is fetched again rather than reused from referenceLabel, so the
                    // span is right only while both calls return the same text.
                    append(getString(R.string.external_hotel_booking_reference))
                    append(" ")
                    append(model.bookingReference)
                    // Bold covers indices 0 up to the label length; for a 9-character label that
                    // is 0 to 8, and the space and the reference stay plain. Exclusive on both
                    // ends means text typed at either edge is not bolded.
                    setSpan(boldSpan, 0, referenceLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            )
            Sydalio.setTextValue(
                bookingDetailsTitle,
                getString(R.string.hotel_details_about_your_stay)
            )
        }
    }

    /**
     * Both descriptions are indexed by row position, so each rendered row can be told apart.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            bookingDetailsTitle.buildPositionContentDescription(R.string.hotel_booking_details_title, position)
            bookingDetailsInfo.buildPositionContentDescription(R.string.hotel_booking_details_reference, position)
        }
    }
}
