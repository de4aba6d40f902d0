/*
 * Holds a person's optional title plus a required name and surname, and is sent between components
 * through a Parcel in the order title, name, surname.
 */
package com.valraren.authentication.model.success

import android.os.Parcel
import android.os.Parcelable

data class UserDetails(
    val title: String?,
    val name: String,
    val surname: String
) : Parcelable {
    /**
     * A null name or surname read from the Parcel becomes "", so both stay non-null, while title
     * can stay null.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        name = parcel.readString() ?: "",
        surname = parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeString(surname)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserDetails> {
        override fun createFromParcel(parcel: Parcel): UserDetails {
            return UserDetails(parcel)
        }

        override fun newArray(size: Int): Array<UserDetails?> {
            return arrayOfNulls(size)
        }
    }
}
