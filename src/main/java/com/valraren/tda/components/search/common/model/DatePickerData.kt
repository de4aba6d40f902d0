package com.valraren.tda.components.search.common.model

import android.os.Parcel
import android.os.Parcelable
import app.util.date.DateHelper
import app.util.date.DateUtilsHolder
import com.valraren.tda.components.search.flight.common.models.Passenger
import java.util.Date
import kotlin.jvm.JvmField

/**
 * Dates and passengers used by the date picker.
 *
 * @param isSingleMode   mode of usage, [isSingleMode] = true means that only a single date is picked
 * @param dateTo         date which presents user's return date
 * @param dateFrom       date which presents user's departure date for single mode
 * @param departureDates all possible departure dates
 * @param returnDates    all possible return dates
 * @param passengerList  List of user's chosen passengers
 * @param startDateRange start of range of dates to be selectable, never earlier than the current date
 * @param endDateRange   end of range of dates to be selectable.
 * */
data class DatePickerData(
    var isSingleMode: Boolean,
    var dateTo: Date? = null,
    var dateFrom: Date? = null,
    var departureDates: List<Date>? = null,
    var returnDates: List<Date>? = null,
    var passengerList: List<Passenger>,
    var startDateRange: Date? = null,
    var endDateRange: Date? = null
) : Parcelable {
    /**
     * This must stay above init. Property initialisers and init blocks run in source order, so
     * below init the delegate would still be unset when the checks call now().
     */
    private val dateHelper: DateHelper by lazy { DateUtilsHolder.getDefault() }

    constructor() : this(false, null, null, null, null, emptyList(), null, null)

    /**
     * Single-mode shortcut: dateTo, departureDates and returnDates stay null.
     */
    constructor(
        dateFrom: Date?,
        passengerList: List<Passenger>,
        startDateRange: Date?,
        endDateRange: Date?
    ) : this(
        true,
        null,
        dateFrom,
        null,
        null,
        passengerList,
        startDateRange,
        endDateRange
    )

    /**
     * Runs for every constructor, copy() and parcel restore, so dates that have since passed are
     * adjusted again after a restore.
     */
    init {
        clampStartDateRange()
        clearDatesBeforeMinimum()
    }

    /**
     * Reads must follow the exact order of writeToParcel. A null list is written as a negative
     * length and comes back as an empty list, not null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() == 1,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        ArrayList<Date>().also { parcel.readList(it, Date::class.java.classLoader) },
        ArrayList<Date>().also { parcel.readList(it, Date::class.java.classLoader) },
        parcel.createTypedArrayList(Passenger.CREATOR).orEmpty(),
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?
    )

    /**
     * Only dateFrom is checked. dateTo is cleared along with it, even when dateTo itself lies in
     * the future.
     */
    private fun clearDatesBeforeMinimum() {
        // clear selected dates when the departure date lies in the past
        dateFrom?.run {
            if (before(dateHelper.now())) {
                dateFrom = null
                dateTo = null
            }
        }
    }

    private fun clampStartDateRange() {
        // move a start of range that lies in the past to now
        startDateRange?.run {
            if (before(dateHelper.now())) {
                startDateRange = dateHelper.now()
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as 1 or 0 and read back as readInt() == 1.
        parcel.writeInt(if (isSingleMode) 1 else 0)
        parcel.writeSerializable(dateTo)
        parcel.writeSerializable(dateFrom)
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
        val CREATOR: Parcelable.Creator<DatePickerData> = object : Parcelable.Creator<DatePickerData> {
            override fun createFromParcel(parcel: Parcel): DatePickerData {
                return DatePickerData(parcel)
            }

            override fun newArray(size: Int): Array<DatePickerData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
