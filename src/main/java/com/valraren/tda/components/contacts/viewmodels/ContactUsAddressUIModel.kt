/*
 * Models the address section of the contacts screen, type code 1, holding a section title and an
 * address text that are set once by one of two constructors. The plain constructor takes both
 * strings. The Parcel constructor lets the base read its own fields first and then reads the two
 * strings, mirroring writeToParcel. equals and hashCode build on the base, so the type and base
 * state count toward equality.
 */
package com.valraren.tda.components.contacts.viewmodels

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class ContactUsAddressUIModel : BaseContactsUIModel {

    val sectionTitle: String
    val centreAddress: String

    constructor(sectionTitle: String, centreAddress: String) : super(1) {
        this.sectionTitle = sectionTitle
        this.centreAddress = centreAddress
    }

    /**
     * Must read in the order writeToParcel writes: base fields, title, address. A missing string
     * falls back to empty instead of null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        sectionTitle = parcel.readString() ?: ""
        centreAddress = parcel.readString() ?: ""
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        super.writeToParcel(p0, p1)
        p0.writeString(sectionTitle)
        p0.writeString(centreAddress)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ContactUsAddressUIModel

        if (sectionTitle != other.sectionTitle) return false
        return centreAddress == other.centreAddress
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + sectionTitle.hashCode()
        result = 31 * result + centreAddress.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallCenterAddressUIModel(sectionTitle='$sectionTitle', centreAddress='$centreAddress')"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactUsAddressUIModel> = object : Parcelable.Creator<ContactUsAddressUIModel> {

            override fun createFromParcel(source: Parcel): ContactUsAddressUIModel {
                return ContactUsAddressUIModel(source)
            }

            override fun newArray(size: Int): Array<ContactUsAddressUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
