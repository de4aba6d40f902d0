/*
 * Holds the airport groups and date choices of a flight search form. Its fields map to columns
 * named by the CREATOR constants, and it is passed between Android components as a Parcelable. The
 * parcel constructor reads values in the same order that writeToParcel writes them: both airport
 * group lists, then both date lists, then the two range bounds as longs. equals and hashCode
 * compare the date fields by their string forms rather than by the values themselves.
 */
package com.valraren.tda.components.search.flight.common.models.containers

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Ignore
import com.valraren.tda.components.search.flight.common.models.AirportGroupViewModel
import java.util.ArrayList
import java.util.Date

class AirportsContainer() : Parcelable {

    /**
     * Airport groups offered for the flight departure.
     */
    @ColumnInfo(name = FLIGHT_FROM_GROUP)
    lateinit var flightFromGroup: List<AirportGroupViewModel>

    /**
     * Airport groups offered for the flight arrival.
     */
    @ColumnInfo(name = FLIGHT_TO_GROUP)
    lateinit var flightToGroup: List<AirportGroupViewModel>

    /**
     * Flight departure dates.
     */
    @ColumnInfo(name = DEPARTURE_DATES)
    var departureDates: List<Date?>? = null

    /**
     * Flight return dates.
     */
    @ColumnInfo(name = RETURN_DATES)
    var returnDates: List<Date?>? = null

    /**
     * Start of the available dates range.
     */
    @ColumnInfo(name = START_DATE_RANGE)
    var startDateRange: Date? = null

    /**
     * End of the available dates range.
     */
    @ColumnInfo(name = END_DATE_RANGE)
    var endDateRange: Date? = null

    /**
     * Sets every field in one call. Room ignores this constructor.
     */
    @Ignore
    constructor(
        flightFromGroup: List<AirportGroupViewModel>,
        flightToGroup: List<AirportGroupViewModel>,
        departureDates: List<Date?>,
        returnDates: List<Date?>,
        startDateRange: Date?,
        endDateRange: Date?
    ) : this() {
        this.flightFromGroup = flightFromGroup
        this.flightToGroup = flightToGroup
        this.departureDates = departureDates
        this.returnDates = returnDates
        this.startDateRange = startDateRange
        this.endDateRange = endDateRange
    }

    @Ignore
    constructor(parcel: Parcel) : this() {
        // A null list read from the parcel becomes an empty list, so both lateinit group lists are
        // always set after unparcelling.
        flightFromGroup = parcel.createTypedArrayList(AirportGroupViewModel.CREATOR).orEmpty()
        flightToGroup = parcel.createTypedArrayList(AirportGroupViewModel.CREATOR).orEmpty()
        // readList fills a new ArrayList, and toList then copies it into a read-only list.
        departureDates = ArrayList<Date>().also {
            parcel.readList(it, Date::class.java.classLoader)
        }.toList()
        returnDates = ArrayList<Date>().also {
            parcel.readList(it, Date::class.java.classLoader)
        }.toList()
        // -1 marks a missing date
        startDateRange = parcel.readLong().let { if (it == -1L) null else Date(it) }
        endDateRange = parcel.readLong().let { if (it == -1L) null else Date(it) }
    }

    /**
     * Date fields match when their toString output matches. Two null lists both give "null" and
     * compare equal. Date.toString stops at whole seconds, so dates 12:00:00.100 and 12:00:00.900
     * on the same day compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AirportsContainer
        if (flightFromGroup != other.flightFromGroup) return false
        if (flightToGroup != other.flightToGroup) return false
        if (departureDates.toString() != other.departureDates.toString()) return false
        if (returnDates.toString() != other.returnDates.toString()) return false
        if (startDateRange.toString() != other.startDateRange.toString()) return false
        return endDateRange.toString() == other.endDateRange.toString()
    }

    /**
     * Uses the same string forms as equals, so any two containers that equals accepts also get the
     * same hash.
     */
    override fun hashCode(): Int {
        var result = flightFromGroup.hashCode()
        result = 31 * result + flightToGroup.hashCode()
        result = 31 * result + departureDates.toString().hashCode()
        result = 31 * result + returnDates.toString().hashCode()
        result = 31 * result + startDateRange.toString().hashCode()
        result = 31 * result + endDateRange.toString().hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the parcel constructor's read order exactly, or every field after
     * the first mismatch is read from the wrong bytes. A null range bound is written as -1L.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeTypedList(flightFromGroup)
        writeTypedList(flightToGroup)
        writeList(departureDates?.toList())
        writeList(returnDates?.toList())
        writeLong(startDateRange?.time ?: -1L)
        writeLong(endDateRange?.time ?: -1L)
    }

    /**
     * The companion is named CREATOR so Android can find it as the Parcelable creator. It also
     * holds the column names used by the field annotations.
     */
    companion object CREATOR : Parcelable.Creator<AirportsContainer> {
        const val FLIGHT_FROM_GROUP = "flightFromGroup"
        const val FLIGHT_TO_GROUP = "flightToGroup"
        const val DEPARTURE_DATES = "departureDates"
        const val RETURN_DATES = "returnDates"
        const val START_DATE_RANGE = "startDateRange"
        const val END_DATE_RANGE = "endDateRange"

        override fun createFromParcel(parcel: Parcel): AirportsContainer {
            return AirportsContainer(parcel)
        }

        override fun newArray(size: Int): Array<AirportsContainer?> {
            return arrayOfNulls(size)
        }
    }
}
