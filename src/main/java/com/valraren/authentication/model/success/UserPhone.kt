/*
 * Optional phone country code and number, passed through Android Parcels as two strings and shown
 * via toString.
 */
package com.valraren.authentication.model.success

import android.os.Parcel
import android.os.Parcelable

data class UserPhone(
    val phoneCountryCode: String? = null,
    val phoneNumber: String? = null
) : Parcelable {

    /**
     * Reads in writeToParcel's order; reordering either side swaps code and number.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun toString(): String {
        // A blank number gives an empty string; a null code with number "123" gives "123" after
        // trim.
        return if (phoneNumber.isNullOrBlank()) {
            ""
        } else "${phoneCountryCode.orEmpty()} $phoneNumber".trim()

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneCountryCode)
        parcel.writeString(phoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserPhone> {
        override fun createFromParcel(parcel: Parcel): UserPhone {
            return UserPhone(parcel)
        }

        override fun newArray(size: Int): Array<UserPhone?> {
            return arrayOfNulls(size)
        }
    }
}
