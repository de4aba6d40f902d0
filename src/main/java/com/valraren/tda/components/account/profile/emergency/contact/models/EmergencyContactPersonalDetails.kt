/*
 * Carries an emergency contact's optional name and surname through an Android Parcel. The
 * secondary constructor reads name and then surName, in the order writeToParcel writes them, so
 * changing only one order would swap the two values on restore.
 */
package com.valraren.tda.components.account.profile.emergency.contact.models

import android.os.Parcel
import android.os.Parcelable

data class EmergencyContactPersonalDetails(

    val name: String? = null,

    val surName: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(surName)
    }

    override fun describeContents(): Int = 0

    /**
     * Parcelable needs this creator to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<EmergencyContactPersonalDetails> {
        override fun createFromParcel(parcel: Parcel): EmergencyContactPersonalDetails {
            return EmergencyContactPersonalDetails(parcel)
        }

        override fun newArray(size: Int): Array<EmergencyContactPersonalDetails?> {
            return arrayOfNulls(size)
        }
    }
}
