/*
 * Wraps an already inflated booking card view and exposes its nine child views as typed fields,
 * with getRoot returning the card itself. The private constructor leaves the companion bind as the
 * only way to build one, so each child is looked up by id once, when bind runs.
 */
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
    val summaryType: TextView,
    val summaryDestination: TextView,
    val summaryDates: TextView,
    val summaryImage: ImageView,
    val multiDestinationsExtra: TextView,
    val gardaReference: TextView,
    val bookingReference: TextView,
    val summaryMenu: ImageView,
    val cancelledLabel: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Every lookup ends in !!, so a layout that lacks any of these ids throws a
         * NullPointerException here rather than later when the field is used. bind does no
         * inflating, so rootView must already hold the booking card layout.
         */
        fun bind(rootView: View): BookingCardViewHolderBinding {
            return BookingCardViewHolderBinding(
                rootView = rootView,
                summaryType = rootView.findViewById<TextView>(R.id.booking_summary_type)!!,
                summaryDestination = rootView.findViewById<TextView>(R.id.booking_summary_destination)!!,
                summaryDates = rootView.findViewById<TextView>(R.id.booking_summary_dates)!!,
                summaryImage = rootView.findViewById<ImageView>(R.id.booking_summary_image)!!,
                multiDestinationsExtra = rootView.findViewById<TextView>(R.id.booking_summary_multi_destinations_extra)!!,
                gardaReference = rootView.findViewById<TextView>(R.id.booking_summary_garda_reference)!!,
                bookingReference = rootView.findViewById<TextView>(R.id.booking_summary_booking_reference)!!,
                summaryMenu = rootView.findViewById<ImageView>(R.id.booking_summary_menu)!!,
                cancelledLabel = rootView.findViewById<TextView>(R.id.booking_cancelled_label)!!
            )
        }
    }
}
