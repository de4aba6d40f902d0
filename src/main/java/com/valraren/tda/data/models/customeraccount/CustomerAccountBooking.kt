/*
 * Adapts a customer-account booking to BaseBookingInformation. The reservation code doubles as the
 * booking reference, start and end times come from the optional booking details as epoch
 * milliseconds, and status() maps the cancellation check to ACTIVE or CANCELLED.
 */
package com.valraren.tda.data.models.customeraccount

import com.valraren.network.models.response.auth.BaseBookingInformation
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.models.booking.PackageType

data class CustomerAccountBooking(
    override val reservationCode: String,
    val packageType: PackageType,
    val gardaReference: String?,
    val bookingDetails: BookingDetails?,
    val unsupported: Unsupported?,
    override val includeInHighlights: Boolean = true,
) : BaseBookingInformation {

    override val bookingReference: String
        get() = reservationCode

    /**
     * A missing details object or end date yields 0L, not null.
     */
    override val endDateTime: Long
        get() = bookingDetails?.endDate?.time ?: 0L
    override val startDateTime: Long
        get() = bookingDetails?.startDate?.time ?: 0L

    // An unsupported booking with code 620 is treated as cancelled
    fun isCancelled(): Boolean = when (this.packageType) {
        PackageType.UNSUPPORTED -> {
            // A null unsupported block counts as not cancelled.
            this.unsupported?.code == 620
        }
        else -> false
    }

    fun status(): Status {
        return if (isCancelled()) {
            Status.CANCELLED
        } else Status.ACTIVE
    }
}
