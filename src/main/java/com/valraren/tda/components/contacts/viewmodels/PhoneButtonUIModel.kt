/*
 * A tertiary button of type 2 whose phone number is kept both as the base target and in its own
 * phoneNumber field. The one-argument constructor reuses the number as the title. Parceling
 * appends the number after the base fields. The Parcel constructor reads the base through a
 * temporary TertiaryButtonViewModel, keeps only its title, then reads the number.
 */
package com.valraren.tda.components.contacts.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel

/**
 * The number is also handed to the base as its target, so the base holds it alongside the title.
 */
class PhoneButtonUIModel(
    title: String,
    val phoneNumber: String =""
) : TertiaryButtonViewModel(type = 2, title = title, target = phoneNumber) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PhoneButtonUIModel

        return phoneNumber == other.phoneNumber
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        super.writeToParcel(parcel, p1)
        parcel.writeString(phoneNumber)
    }

    /**
     * With one string the number also becomes the title. For example, "555" gives a title, target
     * and phoneNumber that are all "555".
     */
    constructor(phoneNumber: String) : this(
        title = phoneNumber,
        phoneNumber = phoneNumber
    )

    // For Parcelable
    constructor(parcel: Parcel) : this(
        title = TertiaryButtonViewModel(parcel).title,
        phoneNumber = parcel.readString() ?: ""
    )

    companion object CREATOR : Parcelable.Creator<PhoneButtonUIModel> {
        override fun createFromParcel(parcel: Parcel): PhoneButtonUIModel {
            return PhoneButtonUIModel(parcel)
        }

        override fun newArray(size: Int): Array<PhoneButtonUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
