package com.valraren.tda.components.holidayconfiguration.flights.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean

data class HolidayConfigFlightItemUiModel(
    val date: String = "",
    val departHour: String = "",
    val arrivalHour: String = "",
    val departAirport: String = "",
    val arrivalAirport: String = "",
    val airline: String = "",
    val duration: String = "",
    val airlineLogo: String = "",
    val isMultileg: Boolean = false
) : Parcelable {
    /**
     * Builds a [HolidayConfigFlightItemUiModel] object from a [Parcel] by reading the value for
     * each field from the parcel. If a string field is null, then assign it an empty string. This
     * prevents NullPointerExceptions from being thrown if any field is not found.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readBoolean()
    )

    /**
     * No file descriptors are written, so no flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly; changing a
     * field on one side only shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(departHour)
        parcel.writeString(arrivalHour)
        parcel.writeString(departAirport)
        parcel.writeString(arrivalAirport)
        parcel.writeString(airline)
        parcel.writeString(duration)
        parcel.writeString(airlineLogo)
        // This uses the app.parcel helper, so it must stay paired with its readBoolean when
        // reading.
        parcel.writeBoolean(isMultileg)
    }

    /**
     * It must be named CREATOR for Android to find it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<HolidayConfigFlightItemUiModel> {
        override fun createFromParcel(parcel: Parcel): HolidayConfigFlightItemUiModel {
            return HolidayConfigFlightItemUiModel(parcel)
        }

        override fun newArray(size: Int): Array<HolidayConfigFlightItemUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
