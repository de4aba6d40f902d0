/*
 * Carries six display strings for check-in and check-out and moves them across a Parcel.
 * writeToParcel lets the base class write first and then adds the six strings in a fixed sequence.
 * The parcel constructor reads the base state through super and then reads the strings in that
 * same sequence.
 */
package com.valraren.tda.components.hotel.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.hotel.viewmodels.base.HotelBaseViewModel
import kotlin.jvm.JvmField

class CheckInOutViewModel : HotelBaseViewModel {

    val checkInDate: String
    val checkOut: String
    val checkInWeekDay: String
    val checkOutWeekDay: String
    val checkInLabel: String
    val checkOutLabel: String

    constructor(
        checkInDate: String,
        checkOut: String,
        checkInWeekDay: String,
        checkOutWeekDay: String,
        checkInLabel: String,
        checkOutLabel: String,
    ) : super(1) {
        this.checkInDate = checkInDate
        this.checkOut = checkOut
        this.checkInWeekDay = checkInWeekDay
        this.checkOutWeekDay = checkOutWeekDay
        this.checkInLabel = checkInLabel
        this.checkOutLabel = checkOutLabel
    }

    /**
     * These reads must follow writeToParcel exactly. All six fields are strings, so swapping two
     * lines raises no error and would silently put, for example, the checkOut value into
     * checkInWeekDay.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        // orEmpty turns a null read into an empty string, so every field is non-null after
        // unparceling even if null was written.
        checkInDate = parcel.readString().orEmpty()
        checkOut = parcel.readString().orEmpty()
        checkInWeekDay = parcel.readString().orEmpty()
        checkOutWeekDay = parcel.readString().orEmpty()
        checkInLabel = parcel.readString().orEmpty()
        checkOutLabel = parcel.readString().orEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(checkInDate)
        parcel.writeString(checkOut)
        parcel.writeString(checkInWeekDay)
        parcel.writeString(checkOutWeekDay)
        parcel.writeString(checkInLabel)
        parcel.writeString(checkOutLabel)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckInOutViewModel> {
            override fun createFromParcel(source: Parcel): CheckInOutViewModel {
                return CheckInOutViewModel(source)
            }

            override fun newArray(size: Int): Array<CheckInOutViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
