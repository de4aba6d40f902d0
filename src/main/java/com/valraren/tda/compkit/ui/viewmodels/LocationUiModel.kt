/*
 * Wraps a single location string as a data class built on BaseViewModel, and moves it through a
 * Parcel after the base fields.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

data class LocationUiModel constructor(
    val location: String = ""
) : BaseViewModel(10031) {

    /**
     * BaseViewModel(parcel) is built only to read past the base fields that super.writeToParcel
     * wrote, and its result is then dropped. The new object's base part comes from
     * BaseViewModel(10031) in the primary constructor.
     */
    constructor(parcel: Parcel) : this(
        BaseViewModel(parcel).let { parcel.readString().orEmpty() }
    ) {
    }

    /**
     * Because equals and hashCode are declared in the class body, the data class does not generate
     * its own versions, so the base state is compared as well.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationUiModel) return false
        if (!super.equals(other)) return false

        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + location.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(location)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationUiModel> = object : Parcelable.Creator<LocationUiModel> {
            override fun createFromParcel(parcel: Parcel): LocationUiModel {
                return LocationUiModel(parcel)
            }

            override fun newArray(size: Int): Array<LocationUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
