/*
 * Reads one transport booking, its first flight leg, that leg's first cyrovia entry and the
 * check-in summary, and answers questions about them. The cyrovia entry is looked up once and
 * cached, so every status, URL and time check reads the same object. Status checks compare the
 * entry's status with fixed keys. The open window is taken from its applicableTime through
 * ApplicableTimeDtoMapper and DateHelper, and findCheckInFlight pairs the transport with a summary
 * flight by flight number.
 */
package com.valraren.tda.components.flight.manager

import app.util.date.DateHelper
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.FlightLeg
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Transport
import com.valraren.network.models.response.flightcheckin.FlightCheckInFlight
import com.valraren.network.models.response.flightcheckin.FlightCheckInSummary
import com.valraren.tda.components.flight.utils.SelectSeatOpenTimesValidator
import com.valraren.tda.data.models.generic.mappers.ApplicableTimeDtoMapper

class FlightManager(
    private val transport: Transport?,
    private val checkInSummary: FlightCheckInSummary?,
    private val selectSeatOpenTimesValidator: SelectSeatOpenTimesValidator,
    private val dateHelper: DateHelper,
    private val applicableTimeDtoMapper: ApplicableTimeDtoMapper,
) {

    /**
     * Lazy, so the leg and its cyrovia list are read on the first getCyrovia call and the result,
     * null included, is kept for every later call.
     */
    private val cyroviaLazy = lazy {
        getFirstFlightLeg()?.getCyroviaForLeg()
    }

    /**
     * Null when the transport, its flight details or its leg list is missing, or when the list is
     * empty.
     */
    fun getFirstFlightLeg() = transport?.flightDetails?.flightLegs?.firstOrNull()

    private fun FlightLeg.getCyroviaForLeg() = cyrovia?.firstOrNull()

    /**
     * Whitespace is stripped from both sides before comparing, so "AB 12" matches "AB12", and the
     * first match wins. Without a transport flight number the compared value is empty, which
     * matches only a summary flight whose number is blank.
     */
    fun findCheckInFlight(): FlightCheckInFlight? {
        val flights = checkInSummary?.flights.orEmpty()
        val apiFlightNumber = transport?.getFlightNumber().orEmpty()
        val compositionFlightNumber = apiFlightNumber.replace("\\s+".toRegex(), "")

        return flights.find { flight ->
            flight.flightNumber.replace("\\s+".toRegex(), "") == compositionFlightNumber
        }
    }

    private fun Transport.getFlightNumber() =
        flightDetails?.flightLegs
            ?.firstOrNull()?.flightNumber

    /**
     * Only an explicit true gives outbound; a null transport or a null flag falls through to
     * inbound.
     */
    fun getDirection(): String {
        return if (transport?.isOutbound == true) DIRECTION_OUTBOUND
        else DIRECTION_INBOUND
    }

    /**
     * getCyrovia is cached, so the repeated reads see one value. It needs an applicableTime, a
     * start date for which dateHelper.isPast holds, and an end date still in the future.
     */
    private fun isWithinApplicableTime() = getCyrovia()?.applicableTime != null &&
            dateHelper.isPast(
                    applicableTimeDtoMapper.getStartTimeZoneDate(
                            getCyrovia()?.applicableTime
                    )
            ) &&
            dateHelper.isFutureDate(
                applicableTimeDtoMapper.getEndTimeZoneDate(
                    getCyrovia()?.applicableTime
                )
            )

    /**
     * The && keeps the date checks from running when hasApplicableTime is false.
     */
    fun isCheckInOpen() = hasApplicableTime() && isWithinApplicableTime()

    fun isAvailable(): Boolean {
        // This is an exact, case-sensitive match. Missing cyrovia or a missing status give
        // false here and in the checks below.
        return getCyrovia()?.status.equals(KEY_STATUS_AVAILABLE)
    }

    fun isClosed(): Boolean {
        return getCyrovia()?.status.equals(KEY_STATUS_CLOSED)
    }

    fun isAlreadyCheckedIn(): Boolean {
        return getCyrovia()?.status.equals(KEY_STATUS_CHECKED_IN)
    }

    fun isStatusNotSeated(): Boolean {
        return getCyrovia()?.status.equals(KEY_STATUS_NOT_SEATED)
    }

    /**
     * The seat-selection validator runs only when the cyrovia URL is non-empty, and both must
     * hold.
     */
    fun hasUrl(): Boolean {
        return getCyrovia()?.url?.isNotEmpty() == true &&
                selectSeatOpenTimesValidator.isSeatSelectOpen(transport)
    }

    /**
     * Either status leads CheckInMapper to the select-seat model.
     */
    fun isClosedOrNotSeated(): Boolean = isClosed() || isStatusNotSeated()

    /**
     * isCheckInOpen asks this first, before any date is read.
     */
    fun hasApplicableTime() = !applicableTimeDtoMapper.isEmpty(getCyrovia()?.applicableTime)

    fun getCyrovia() = cyroviaLazy.value

    /**
     * Status keys are matched exactly against the cyrovia status, so a different case or spelling
     * matches none of them.
     */
    companion object {
        private const val DIRECTION_OUTBOUND = "outbound"
        private const val DIRECTION_INBOUND = "inbound"
        private const val KEY_STATUS_AVAILABLE = "AVAILABLE"
        private const val KEY_STATUS_CLOSED = "CLOSED"
        private const val KEY_STATUS_CHECKED_IN = "ALREADY_CHECKED_IN"
        private const val KEY_STATUS_NOT_SEATED = "STATUS_NOT_SEATED"
    }
}
