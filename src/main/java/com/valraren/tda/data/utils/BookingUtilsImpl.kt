/*
 * Derives booking facts from dates and destinations. Validity and destination labels pass through
 * to MapperUtils, and date questions go to DateHelper. Phases come from an ordered chain of date
 * checks. Month lists come from calendar months that wrap from the last month to the first. The
 * departure date is the earliest transport departure, with fallbacks.
 */
package com.valraren.tda.data.utils

import app.util.date.DateHelper
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import java.util.Date

class BookingUtilsImpl(
    private val mapperUtils: MapperUtils,
    stringProvider: StringProvider,
    private val dateUtils: DateHelper
) : BookingUtils {


    override fun isValid(entity: BookingEntity): Boolean {
        return mapperUtils.isValid(entity)
    }

    /**
     * Checks run in order and the first match wins. A missing start or end gives 6, and
     * isPast(end) gives 5. If isFutureDate(start) holds, the result is 0, or 1 when isToday(start)
     * is also true. Otherwise isToday(start) gives 3, isToday(end) gives 4, and anything left
     * gives 2.
     */
    override fun getBookingPhase(booking: Booking): Int {
        if (booking.startDate == null || booking.endDate == null) {
            return 6
        }
        if (dateUtils.isPast(booking.endDate)) {
            return 5
        }
        if (dateUtils.isFutureDate(booking.startDate)) {
            val isWithin24Hours = dateUtils.isToday(dateThen = booking.startDate).not()
            return if (isWithin24Hours) {
                0
            } else {
                1
            }
        }
        val willStart = dateUtils.isToday(dateThen = booking.startDate)
        if (willStart) {
            return 3
        }
        val willEnd = dateUtils.isToday(dateThen = booking.endDate)
        if (willEnd) {
            return 4
        }
        return 2
    }

    /**
     * Example: start 11, end 2 gives adjustedEndMonth 14, four entries: 11, 0, 1, 2.
     */
    override fun getMonthsSpanned(booking: Booking): IntArray {
        // Months are compared without years, so a trip from month 0 to month 2 of the following
        // year still yields three entries.
        val startMonth = booking.startDate?.let { dateUtils.getCalendarMonth(it) }
        val endMonth = booking.endDate?.let { dateUtils.getCalendarMonth(it) }
        if (startMonth == null || endMonth == null) {
            return IntArray(0)
        }

        //In the event that the travel dates span the last and first month of a calendar year we
        //ensure these are handled correctly.
        val adjustedEndMonth = if (startMonth > endMonth) (endMonth + 12) else endMonth
        // Always at least 1, because adjustedEndMonth is never below startMonth.
        val monthsSpanned = adjustedEndMonth - startMonth + 1

        return IntArray(monthsSpanned) {
            (startMonth + it) % 12
        }
    }

    override fun getDestinationLabel(entity: BookingEntity): String? {
        return mapperUtils.getDestinationSummary(entity.bookingType, entity.destinations)
    }

    override fun getDepartureDate(booking: Booking?): Date {
        var earliestDepartureDate: Date? = null
        booking?.let { safeBooking ->
            val totalMillis = mutableListOf<Date>()
            safeBooking.productDetails?.transports?.let {
                it.forEach {
                    it.departureDateTime?.run { totalMillis.add(this) }
                }
                earliestDepartureDate = totalMillis.minOrNull()
            }
        }
        // The earliest transport departure wins. With no transports, or none with a departure
        // time, it falls back to startDate and then to the current time, so a null booking returns
        // now.
        return earliestDepartureDate ?: booking?.startDate ?: Date()
    }


}
