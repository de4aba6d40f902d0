package com.valraren.tda.components.account.adapters.viewholders.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

/**
 * ViewBinding for the booking card item, looking its views up with findViewById.
 */
class BookingCardViewHolderBinding private constructor(
    private val rootView: View,
    val bookingSummaryType: TextView,
    val bookingSummaryDestination: TextView,
    val bookingSummaryDates: TextView,
    val bookingSummaryImage: ImageView,
    val bookingSummaryMultiDestinationsExtra: TextView,
    val bookingSummaryGardaReference: TextView,
    val bookingSummaryBookingReference: TextView,
    val bookingSummaryMenu: ImageView,
    val bookingCancelledLabel: TextView
) : ViewBinding {

    /**
     * Returns the same view that was passed to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Every id must exist under rootView with the view type its property declares. A missing
         * id makes findViewById return null, which these non-null properties do not expect. A view
         * of another type fails the cast. Lookups run once here, so holders reuse the found views.
         */
        fun bind(rootView: View): BookingCardViewHolderBinding {
            return BookingCardViewHolderBinding(
                rootView = rootView,
                bookingSummaryType = rootView.findViewById(R.id.booking_summary_type),
                bookingSummaryDestination = rootView.findViewById(R.id.booking_summary_destination),
                bookingSummaryDates = rootView.findViewById(R.id.booking_summary_dates),
                bookingSummaryImage = rootView.findViewById(R.id.booking_summary_image),
                bookingSummaryMultiDestinationsExtra = rootView.findViewById(R.id.booking_summary_multi_destinations_extra),
                bookingSummaryGardaReference = rootView.findViewById(R.id.booking_summary_garda_reference),
                bookingSummaryBookingReference = rootView.findViewById(R.id.booking_summary_booking_reference),
                bookingSummaryMenu = rootView.findViewById(R.id.booking_summary_menu),
                bookingCancelledLabel = rootView.findViewById(R.id.booking_cancelled_label)
            )
        }
    }
}
