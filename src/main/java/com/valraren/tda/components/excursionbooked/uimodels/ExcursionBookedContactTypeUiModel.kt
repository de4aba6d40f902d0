/*
 * Parcelable UI model that pairs a contact type with a display name, always created with base
 * model type 5. The parcel layout is the base fields, then contactType, then contactName.
 */
package com.valraren.tda.components.excursionbooked.uimodels

import android.os.Parcel
import android.os.Parcelable

class ExcursionBookedContactTypeUiModel : ExcursionBookedContactBaseUiModel {

    val contactName: String

    constructor(parcel: Parcel) : super(parcel) {
        // A null string read from the parcel becomes "", so contactName is never null.
        contactName = parcel.readString() ?: ""
    }

    constructor(
        contactType: Int,
        contactName: String
    ) : super(5, contactType) {
        this.contactName = contactName
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExcursionBookedContactTypeUiModel> =
            object : Parcelable.Creator<ExcursionBookedContactTypeUiModel> {
                override fun createFromParcel(parcel: Parcel): ExcursionBookedContactTypeUiModel {
                    return ExcursionBookedContactTypeUiModel(parcel)
                }

                override fun newArray(size: Int): Array<ExcursionBookedContactTypeUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExcursionBookedContactTypeUiModel) return false
        if (!super.equals(other)) return false

        // The base check above already covers contactType and the model type.
        return contactName == other.contactName
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Extends the parent hash, so two models with the same name but different contact types
        // still compare unequal.
        result = 31 * result + contactName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExcursionBookedContactTypeUiModel(contactType=$contactType, contactName=$contactName)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written last, matching the order read in the parcel constructor.
        parcel.writeString(contactName)
    }
}
