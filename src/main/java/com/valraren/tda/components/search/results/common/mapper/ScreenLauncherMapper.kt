/*
 * Turns a search-result Holiday into a ScreenLauncher. A holiday with a package id opens a native
 * details screen built from HolidayDetailsExtras. Any other holiday opens a web view of its
 * booking URL. The native extras take the parsed departure date, passenger counts per type and
 * coordinates copied by normalizeCoordinate.
 */
package com.valraren.tda.components.search.results.common.mapper

import app.util.date.DateHelper
import com.valraren.network.models.common.Coordinate
import com.valraren.network.models.response.search.result.Holiday
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.longOrZero
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.core.routes.ScreenLauncher
import com.valraren.utils.date.TuiDateFormat

class ScreenLauncherMapper(@JvmField val dateUtils: DateHelper) {

    fun toScreenLauncher(
        holiday: Holiday,
        passengers: List<Passenger>?,
        showDepositMessage: Boolean,
    ): ScreenLauncher {
        // Only a non-empty packageId takes the native path. A null or empty id falls to the web
        // view, whose url is "" when bookingUrl is null.
        return if (!holiday.packageId.isNullOrEmpty()) {
            // When the departure date is missing or fails to parse with FORMAT_DATE, or passengers
            // is null, a null reaches longOrZero or intOrZero. Otherwise each count tallies one
            // Passenger.Type, so two ADULT and one CHILD give 2, 1 and 0.
            val native = ScreenLauncher.Native(
                HolidayDetailsExtras(
                    holiday.packageId.orEmpty(),
                    holiday.productCode.orEmpty(),
                    null,
                    normalizeCoordinate(holiday.accommodation?.geo),
                    holiday.productName.orEmpty(),
                    bookingUrl = holiday.bookingUrl,
                    holidayDate = dateUtils.parseDateOrNull(
                        holiday.itinerary?.departureDate,
                        TuiDateFormat.FORMAT_DATE,
                    )?.time.longOrZero(),
                    holidayNumberNights = holiday.durationInNights.intOrZero(),
                    holidayPaxAdult = passengers?.count { it.type == Passenger.Type.ADULT }.intOrZero(),
                    holidayPaxChild = passengers?.count { it.type == Passenger.Type.CHILD }.intOrZero(),
                    holidayPaxInfant = passengers?.count { it.type == Passenger.Type.INFANT }.intOrZero(),
                    showDepositMessage = showDepositMessage,
                ),
            )
            native
        } else {
            ScreenLauncher.WebView(
                url = holiday.bookingUrl.orEmpty(),
            )
        }
    }

    /**
     * Builds a new Coordinate that copies only latitude and longitude. Any other Coordinate fields
     * take their defaults, and a null input gives the default Coordinate().
     */
    fun normalizeCoordinate(coordinate: Coordinate?) =
        if (coordinate == null) {
            Coordinate()
        } else {
            Coordinate(
                latitude = coordinate.latitude,
                longitude = coordinate.longitude,
            )
        }
}
