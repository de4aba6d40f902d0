/*
 * Parcelable UI model that pairs a contact type with its value, always created with base model
 * type 6. It is stored after the parent fields in the parcel, and a null read becomes an empty
 * string.
 */
package com.valraren.tda.components.excursionbooked.uimodels

import android.os.Parcel
import android.os.Parcelable

class ExcursionBookedContactValueUiModel : ExcursionBookedContactBaseUiModel {

    val contactValue: String

    constructor(parcel: Parcel) : super(parcel) {
        // A null value read from the parcel is stored as "", so later code never receives null.
        contactValue = parcel.readString() ?: ""
    }

    constructor(
        contactType: Int,
        contactValue: String
    ) : super(6, contactType) {
        this.contactValue = contactValue
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExcursionBookedContactValueUiModel> =
            object : Parcelable.Creator<ExcursionBookedContactValueUiModel> {
                override fun createFromParcel(parcel: Parcel): ExcursionBookedContactValueUiModel {
                    return ExcursionBookedContactValueUiModel(parcel)
                }

                override fun newArray(size: Int): Array<ExcursionBookedContactValueUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExcursionBookedContactValueUiModel) return false
        if (!super.equals(other)) return false

        // Called only after the parent check has passed, so the contact type and model type
        // already match here.
        return contactValue == other.contactValue
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + contactValue.hashCode()
        // The 31-based step matches the parent's hashCode pattern. Equal objects therefore get
        // equal hashes.
        return result
    }

    override fun toString(): String {
        return "ExcursionBookedContactValueUiModel(contactType=$contactType, contactValue='$contactValue')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written after the parent fields, matching where the parcel constructor reads it.
        parcel.writeString(contactValue)
    }
}
