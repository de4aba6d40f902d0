/*
 * Holds an emergency contact's optional phone country code, phone number and relationship, and
 * makes them Parcelable. The parcel constructor reads the three strings in the same order that
 * writeToParcel writes them, so the two must always change together.
 */
package com.valraren.tda.components.account.profile.emergency.contact.models

import android.os.Parcel
import android.os.Parcelable

data class EmergencyContactExtraInformation(

    val phoneCountryCode: String? = null,

    val phoneNumber: String? = null,

    val relationship: String? = null
) : Parcelable {
    /**
     * A field written as null is read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneCountryCode)
        parcel.writeString(phoneNumber)
        parcel.writeString(relationship)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EmergencyContactExtraInformation> {
        override fun createFromParcel(parcel: Parcel): EmergencyContactExtraInformation {
            return EmergencyContactExtraInformation(parcel)
        }

        override fun newArray(size: Int): Array<EmergencyContactExtraInformation?> {
            return arrayOfNulls(size)
        }
    }
}
