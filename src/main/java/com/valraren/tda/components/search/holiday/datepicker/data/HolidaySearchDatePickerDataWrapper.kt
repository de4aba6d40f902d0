package com.valraren.tda.components.search.holiday.datepicker.data

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.data.models.search.holiday.config.SelectionItem

/**
 * Groups the picker state with the departure and destination airport selections so they travel as
 * one Parcelable. By default it starts with an empty range-mode HolidaySearchDatePickerData and no
 * airports. The has* helpers treat a null airport or date list the same as an empty one. The
 * parcel constructor reads the picker data first and then the two airport lists, the same order
 * writeToParcel uses.
 */
class HolidaySearchDatePickerDataWrapper(
    var datePickerData: HolidaySearchDatePickerData? = HolidaySearchDatePickerData(),
    var departureAirports: List<SelectionItem>? = null,
    var whereToAirports: List<SelectionItem>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable<HolidaySearchDatePickerData>(HolidaySearchDatePickerData::class.java.classLoader),
        parcel.createTypedArrayList(SelectionItem.CREATOR),
        parcel.createTypedArrayList(SelectionItem.CREATOR)
    )

    /**
     * True only when at least one airport list is non-empty and at least one departure date
     * exists; for example, departure airports [A] with departureDates [d] gives true, but no
     * airports gives false whatever the dates.
     */
    fun hasSelectedDates(): Boolean = hasAirports() && datePickerData?.departureDates.orEmpty().isNotEmpty()

    /**
     * Either list is enough; null lists count as empty through orEmpty.
     */
    fun hasAirports() = departureAirports.orEmpty().isNotEmpty() || whereToAirports.orEmpty().isNotEmpty()

    /**
     * Covers the other case when airports exist: a null datePickerData or a null or empty
     * departure list counts as having no dates.
     */
    fun hasAirportsButNoDates() = hasAirports() && datePickerData?.departureDates.orEmpty().isEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(datePickerData, 0)
        parcel.writeTypedList(departureAirports)
        parcel.writeTypedList(whereToAirports)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HolidaySearchDatePickerDataWrapper) return false

        if (datePickerData != other.datePickerData) return false
        if (departureAirports != other.departureAirports) return false
        if (whereToAirports != other.whereToAirports) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver yields 0 for null, so a null datePickerData
        // does not throw here.
        var result = datePickerData.hashCode()
        result = 31 * result + (departureAirports?.hashCode() ?: 0)
        result = 31 * result + (whereToAirports?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HolidaySearchDatePickerDataWrapper(datePickerData=$datePickerData, departureAirports=$departureAirports, whereToAirports=$whereToAirports)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HolidaySearchDatePickerDataWrapper> {
            override fun createFromParcel(parcel: Parcel): HolidaySearchDatePickerDataWrapper {
                return HolidaySearchDatePickerDataWrapper(parcel)
            }

            override fun newArray(size: Int): Array<HolidaySearchDatePickerDataWrapper?> {
                // Returns a null-filled array of the requested size, as the Parcelable.Creator
                // contract expects.
                return arrayOfNulls(size)
            }
        }
    }
}
