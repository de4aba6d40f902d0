/*
 * Carries a title and a list of Hour entries for the opening-times item, type code 0. Parceling
 * writes the base fields, then the title, then the list as typed Parcelables. The Parcel
 * constructor reads them back in that order using Hour.CREATOR.
 */
package com.valraren.tda.components.contacts.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.data.models.booking.garda.Hour

class OpeningTimesUIModel(
    val title: String,
    val openingTimes: List<Hour>
) : BaseContactsUIModel(0) {

    /**
     * Indexes the list directly, so a position outside 0 until the list size throws
     * IndexOutOfBoundsException.
     */
    fun getOpeningTime(position : Int) : Hour {
        return openingTimes[position]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as OpeningTimesUIModel

        return openingTimes == other.openingTimes
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + openingTimes.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpeningTimesUIModel(openingTimes=$openingTimes)"
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        super.writeToParcel(p0, p1)
        p0.writeString(title)
        // When read back, a null list is replaced by an empty list, and the ArrayList that was
        // read is copied into a read-only List.
        p0.writeTypedList(openingTimes)
    }

    // For Parcelable
    constructor(parcel: Parcel) : this(
        title = BaseViewModel(parcel).let { parcel.readString() ?: "" },
        openingTimes = parcel.createTypedArrayList(Hour.CREATOR)?.toList() ?: emptyList()
    )

    companion object CREATOR : Parcelable.Creator<OpeningTimesUIModel> {
        override fun createFromParcel(parcel: Parcel): OpeningTimesUIModel {
            return OpeningTimesUIModel(parcel)
        }

        override fun newArray(size: Int): Array<OpeningTimesUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
