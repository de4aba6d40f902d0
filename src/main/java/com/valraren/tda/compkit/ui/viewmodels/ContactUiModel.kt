/*
 * Carries one contact entry with a numeric kind, a name and a value, under view type 10038.
 * Equality and hashing build on BaseViewModel's own equals and hashCode, and parcelling writes
 * base state first, then the three fields in the order the Parcel constructor reads them.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class ContactUiModel : BaseViewModel {
    val contactType: Int
    val contactName: String
    val contactValue: String

    constructor(contactType: Int, contactName: String, contactValue: String) : super(10038) {
        this.contactType = contactType
        this.contactName = contactName
        this.contactValue = contactValue
    }

    constructor(parcel: Parcel) : super(parcel) {
        this.contactType = parcel.readInt()
        // A null string read from the parcel becomes empty, which keeps contactName and
        // contactValue non-null.
        this.contactName = parcel.readString().orEmpty()
        this.contactValue = parcel.readString().orEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactUiModel) return false
        // Two contacts are equal only if the base class state also matches, not just the three
        // fields.
        if (!super.equals(other)) return false

        if (contactType != other.contactType) return false
        if (contactName != other.contactName) return false
        if (contactValue != other.contactValue) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the base hash and folds in each field with multiplier 31, covering the same
        // fields equals compares, so equal objects hash alike.
        var result = super.hashCode()
        result = 31 * result + contactType
        result = 31 * result + contactName.hashCode()
        result = 31 * result + contactValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactUiModel(contactType=$contactType, contactName='$contactName', contactValue='$contactValue')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(contactType)
        parcel.writeString(contactName)
        parcel.writeString(contactValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactUiModel> = object : Parcelable.Creator<ContactUiModel> {
            override fun createFromParcel(parcel: Parcel): ContactUiModel {
                return ContactUiModel(parcel)
            }

            override fun newArray(size: Int): Array<ContactUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
