/*
 * Builds a single-selection calendar configuration for picking an excursion date, bounded by the
 * selected booking's holiday dates or by the available dates. observeCalendarViewConfig reads the
 * selected booking identifier from BookingProvider, loads the booking through
 * BookingDetailsRepository and passes it to buildCalendarViewConfig; a missing identifier falls
 * back to a null booking. The compute methods choose the start and end, buildDateRange expands
 * them into a list of days through DateHelper, and createDateFilter turns the available ISO
 * strings into a filter that accepts only those dates. Every date string is parsed with
 * TuiDateFormat.FORMAT_DATE, and the class holds no state beyond its three collaborators.
 */
package com.valraren.tda.components.excursions.interactors

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarPickerView
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarViewConfig
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.utils.date.TuiDateFormat
import app.util.date.DateHelper
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.Date

class ExcursionCalendarViewConfigBuilder(
    private val bookingProvider: BookingProvider,
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val dateHelper: DateHelper
) {

    /**
     * Performs no I/O: the caller supplies the booking, or null when none is selected, and every
     * bound comes from it and the available dates.
     */
    fun buildCalendarViewConfig(
        dateSelection: DateSelectionWrapper,
        booking: Booking?,
        isFromForm: Boolean
    ): CalendarViewConfig {

        val startDate = computeStartDate(booking, dateSelection, isFromForm)
        val endDate = computeEndDate(booking, dateSelection, isFromForm)

        val dateRangeWithoutHolidayEndDate =
            buildDateRange(
                startDate = startDate,
                endDate = endDate
            )

        val selectedDate = dateHelper.parseDate(dateSelection.selectedDateIso, TuiDateFormat.FORMAT_DATE)

        val availableDatesFilter = createDateFilter(dateSelection)

        // startDate fills both the first and the third argument, and selectedDate is parsed with
        // the same format as the available dates.
        return CalendarViewConfig.SingleSelectionModeCalendarConfig(
            startDate,
            endDate,
            startDate,
            selectedDate,
            dateRangeWithoutHolidayEndDate,
            availableDatesFilter
        )
    }

    fun observeCalendarViewConfig(
        dateSelection: DateSelectionWrapper,
        isFromForm: Boolean
    ): Single<CalendarViewConfig> {
        // Errors from getBooking and exceptions thrown inside the map step both reach
        // onErrorResumeNext.
        return getBooking()
            .map { booking -> buildCalendarViewConfig(dateSelection, booking, isFromForm) }
            .onErrorResumeNext(Function<Throwable, Single<CalendarViewConfig>> { throwable ->
                // Without a selected booking the calendar is built from the available dates only
                if (throwable is NoBookingIdentifierException) {
                    Single.just(buildCalendarViewConfig(dateSelection, null, isFromForm))
                } else {
                    // Any other failure, whether from the repository, from BookingProvider or from
                    // building the config, is replaced by an IllegalStateException that carries
                    // only this fixed message.
                    Single.error(IllegalStateException("Cached booking not found"))
                }
            })
    }

    fun getBooking(): Single<Booking> {
        return getBookingIdentifier().flatMap { bookingIdentifier ->
            bookingDetailsRepository.getBookingForIdentifier(bookingIdentifier)
        }
    }

    /**
     * Single.create defers the lookup until subscription, so each subscriber reads the selection
     * current at that moment, and an exception thrown by getSelectedBooking also arrives as an
     * error.
     */
    fun getBookingIdentifier(): Single<BookingIdentifier> {
        return Single.create { emitter ->
            val bookingIdentifier = bookingProvider.getSelectedBooking()
            if (bookingIdentifier != null) {
                emitter.onSuccess(bookingIdentifier)
            } else {
                // observeCalendarViewConfig matches this exact type to fall back to a calendar
                // without a booking.
                emitter.onError(NoBookingIdentifierException())
            }
        }
    }

    fun computeStartDate(
        booking: Booking?,
        dateSelection: DateSelectionWrapper,
        isFromForm: Boolean
    ): Date? {
        // Form entry ignores the booking and always starts at the first available date.
        if (isFromForm) {
            return getFirstAvailableDate(dateSelection)
        }

        // The available dates are used when there is no booking or its startDate is null; the
        // first list entry is taken rather than the earliest, so the list's order decides the
        // start.
        return booking?.startDate ?: getFirstAvailableDate(dateSelection)
    }

    // The calendar ends one day after the holiday end or the last available date
    fun computeEndDate(
        booking: Booking?,
        dateSelection: DateSelectionWrapper,
        isFromForm: Boolean
    ): Date? {
        return if (isFromForm) {
            // As with the start, the last list entry is taken, so the order of availableIsoDates
            // decides the end.
            addOneDay(getLastAvailableDate(dateSelection))
        } else {
            addOneDay(booking?.endDate ?: getLastAvailableDate(dateSelection))
        }
    }

    fun addOneDay(date: Date?): Date? {
        return dateHelper.addDaysNullable(date, 1)
    }

    /**
     * An empty list makes firstOrNull return null, which is handed to parseDate unchanged.
     */
    fun getFirstAvailableDate(dateSelection: DateSelectionWrapper): Date? {
        return dateHelper.parseDate(
            dateSelection.availableIsoDates.firstOrNull(),
            TuiDateFormat.FORMAT_DATE
        )
    }

    fun getLastAvailableDate(dateSelection: DateSelectionWrapper): Date? {
        return dateHelper.parseDate(
            dateSelection.availableIsoDates.lastOrNull(),
            TuiDateFormat.FORMAT_DATE
        )
    }

    fun buildDateRange(startDate: Date?, endDate: Date?): List<Date> {
        // A null start yields an empty range, whatever the end is.
        return if (startDate == null) {
            emptyList()
        } else {
            // endDate already lies one day past the holiday end or last available date, and this
            // adds one more, so for a holiday ending on day D getDatesBetween receives D+2 as its
            // end.
            dateHelper.getDatesBetween(startDate, dateHelper.addDaysNullable(endDate, 1))
        }
    }

    fun createDateFilter(dateSelection: DateSelectionWrapper): CalendarPickerView.DateSelectableFilter {
        val parsedDates = buildList {
            // Strings that parseDate returns null for are skipped instead of failing the build.
            dateSelection.availableIsoDates.forEach { isoDate ->
                dateHelper.parseDate(isoDate, TuiDateFormat.FORMAT_DATE)?.let(::add)
            }
        }
        return SelectableDatesFilter(parsedDates)
    }

    class SelectableDatesFilter(private val dates: List<Date>) : CalendarPickerView.DateSelectableFilter {
        override fun isDateSelectable(day: Date): Boolean {
            // Date.equals compares exact milliseconds, so a day is selectable only when the
            // picker's Date has the same time of day as the parsed one; each check scans the list
            // linearly.
            return dates.contains(day)
        }
    }

    class NoBookingIdentifierException : Exception()
}
