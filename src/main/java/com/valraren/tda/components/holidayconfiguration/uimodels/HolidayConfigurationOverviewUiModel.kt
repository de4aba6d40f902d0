/*
 * Holds seven display strings, each defaulting to "", and can be rebuilt from a parcel. The names
 * suggest accommodation, location, date, duration, passenger counts and an image URL. equals and
 * hashCode use all seven strings in declaration order, while toString lists them by name.
 */
package com.valraren.tda.components.holidayconfiguration.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import kotlin.jvm.JvmField

class HolidayConfigurationOverviewUiModel(
    val accommodationName: String = "",
    val location: String = "",
    val date: String = "",
    val duration: String = "",
    val adultsPassengers: String = "",
    val childPassengers: String = "",
    val imageUrl: String = "",
) : BaseViewModel(
    12
) {

    /**
     * Read order must mirror writeToParcel field for field. Every property is non-null, so any
     * null read becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
    )

    /**
     * Calls super first, so the base class's data comes before these seven strings in the parcel,
     * and the Parcel constructor has to start reading where those strings begin.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(accommodationName)
        parcel.writeString(location)
        parcel.writeString(date)
        parcel.writeString(duration)
        parcel.writeString(adultsPassengers)
        parcel.writeString(childPassengers)
        parcel.writeString(imageUrl)
    }



    /**
     * Compares all seven strings and ignores anything held by the base class. Two models built
     * from the same strings are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HolidayConfigurationOverviewUiModel) return false

        if (accommodationName != other.accommodationName) return false
        if (location != other.location) return false
        if (date != other.date) return false
        if (duration != other.duration) return false
        if (adultsPassengers != other.adultsPassengers) return false
        if (childPassengers != other.childPassengers) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    /**
     * Folds the seven strings with a multiplier of 31 in declaration order, so position matters. A
     * model with location "A" and date "B" and one with those two values swapped are unequal under
     * equals, and they will usually hash differently too.
     */
    override fun hashCode(): Int {
        var result = accommodationName.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + adultsPassengers.hashCode()
        result = 31 * result + childPassengers.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "HolidayConfigurationOverviewUiModel(" +
            "accommodationName=$accommodationName, " +
            "location=$location, " +
            "date=$date, " +
            "duration=$duration, " +
            "adultsPassengers=$adultsPassengers, " +
            "childPassengers=$childPassengers, " +
            "imageUrl=$imageUrl)"
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HolidayConfigurationOverviewUiModel> =
            object : Parcelable.Creator<HolidayConfigurationOverviewUiModel> {
                override fun createFromParcel(parcel: Parcel): HolidayConfigurationOverviewUiModel {
                    return HolidayConfigurationOverviewUiModel(parcel)
                }

                override fun newArray(size: Int): Array<HolidayConfigurationOverviewUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
