/*
 * Holds the state of the holiday date picker: whether it is in single-date or range mode, the
 * chosen from/to dates, the available departure and return dates, the passengers and the allowed
 * date window. It moves between Android components as a Parcelable. The parcel constructor must
 * read fields in exactly the order writeToParcel writes them. equals, hashCode and toString are
 * written out by hand over all eight fields.
 */
package com.valraren.tda.components.search.holiday.datepicker.data

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.search.flight.common.models.Passenger
import java.util.ArrayList
import java.util.Date

/**
 * passengerList is private and has no default, so every construction path has to supply it.
 */
class HolidaySearchDatePickerData(
    var isSingleMode:Boolean,
    var dateTo: Date? = null,
    var dateFrom: Date? = null,
    var departureDates: List<Date>? = null,
    var returnDates: List<Date>? = null,
    private var passengerList: List<Passenger>,
    var startDateRange: Date? = null,
    var endDateRange: Date? = null,
) : Parcelable {

    /**
     * Empty range-mode state: no passengers and every date and list null; the wrapper uses it as
     * its default.
     */
    constructor() : this(
        passengerList = emptyList(),
        isSingleMode = false
    )

    /**
     * Single-date mode: only dateFrom is set, while dateTo and both date lists stay null.
     */
    constructor(
        dateFrom: Date?,
        passengerList: List<Passenger>,
        startDateRange: Date?,
        endDateRange: Date?
    ) : this(
        passengerList = passengerList,
        dateFrom = dateFrom,
        isSingleMode = true,
        startDateRange = startDateRange,
        endDateRange = endDateRange
    )

    /**
     * The order here mirrors writeToParcel: mode flag, dateTo, dateFrom, departure list, return
     * list, passengers, range start, range end. Swapping any two reads would assign values to the
     * wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() == 1,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        departureDates = ArrayList<Date>().also {
            parcel.readList(it, Date::class.java.classLoader)
        },
        returnDates = ArrayList<Date>().also {
            parcel.readList(it, Date::class.java.classLoader)
        },
        passengerList = parcel.createTypedArrayList(Passenger.CREATOR) ?: emptyList(),
        startDateRange = parcel.readSerializable() as Date?,
        endDateRange = parcel.readSerializable() as Date?
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The boolean is stored as an Int: 1 for single mode and 0 otherwise, matching the == 1
        // check on read.
        parcel.writeInt(if (isSingleMode) 1 else 0)
        parcel.writeSerializable(dateTo)
        parcel.writeSerializable(dateFrom)
        // Date is Serializable, so writeList can store each element; it is read back with Date's
        // class loader.
        parcel.writeList(departureDates)
        parcel.writeList(returnDates)
        parcel.writeTypedList(passengerList)
        parcel.writeSerializable(startDateRange)
        parcel.writeSerializable(endDateRange)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HolidaySearchDatePickerData> = object : Parcelable.Creator<HolidaySearchDatePickerData> {
            override fun createFromParcel(parcel: Parcel): HolidaySearchDatePickerData {
                return HolidaySearchDatePickerData(parcel)
            }

            override fun newArray(size: Int): Array<HolidaySearchDatePickerData?> {
                return Array(size) { null }
            }
        }
    }

    /**
     * Dates compare by instant and lists compare element by element, so two separately built
     * objects with the same values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HolidaySearchDatePickerData) return false

        if (isSingleMode != other.isSingleMode) return false
        if (dateTo != other.dateTo) return false
        if (dateFrom != other.dateFrom) return false
        if (departureDates != other.departureDates) return false
        if (returnDates != other.returnDates) return false
        if (passengerList != other.passengerList) return false
        if (startDateRange != other.startDateRange) return false
        if (endDateRange != other.endDateRange) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold, starting from 1 or 0 for the mode, with each nullable
     * field adding 0 when null. This keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = if (isSingleMode) 1 else 0
        result = 31 * result + (dateTo?.hashCode() ?: 0)
        result = 31 * result + (dateFrom?.hashCode() ?: 0)
        result = 31 * result + (departureDates?.hashCode() ?: 0)
        result = 31 * result + (returnDates?.hashCode() ?: 0)
        result = 31 * result + passengerList.hashCode()
        result = 31 * result + (startDateRange?.hashCode() ?: 0)
        result = 31 * result + (endDateRange?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HolidaySearchDatePickerData(isSingleMode=$isSingleMode, dateTo=$dateTo, dateFrom=$dateFrom, departureDates=$departureDates, returnDates=$returnDates, passengerList=$passengerList, startDateRange=$startDateRange, endDateRange=$endDateRange)"
    }
}
