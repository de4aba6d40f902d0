package com.valraren.tda.components.account.viewmodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a booking card shows: product name (packageType), destination, dates, the reference lines
 * (first always, second only when the group has a reservation code label), image, and for
 * excursions the order uuid (excursionCode), excursion id and booked item uuids (bookedDates).
 */
@Parcelize
data class Content(
    val packageType: String? = null,
    val destination: String? = null,
    val dates: String? = null,
    val reference: Pair<String, String?> = Pair("", null),
    val imageBooking: ImageBooking? = null,
    val excursionId: String? = null,
    val excursionCode: String? = null,
    val bookedDates: List<String> = emptyList(),
    val bookingCancelledLabel: String? = null,
    val multiDestinationExtra: String? = null
) : Parcelable
