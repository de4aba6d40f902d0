/*
 * Holds one complaint issue as area, category and subcategory strings, an optional reason and
 * extra fields, and is Parcelable; the Parcel constructor must read the fields in the same order
 * writeToParcel writes them.
 */
package com.valraren.tda.components.complaints.data

import android.os.Parcel
import android.os.Parcelable

data class ComplaintIssue(
    val areaKey: String = "",
    val areaValue: String = "",
    val categoryKey: String = "",
    val categoryValue: String = "",
    val subcategory: String = "",
    val reason: String? = null,
    val additionalFields: Map<String, String> = emptyMap()
) : Parcelable {
    /**
     * Rebuilds an issue from a parcel; any null string read back becomes empty, except reason,
     * which stays nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString(),
        mutableMapOf<String, String>().apply {
            // readMap adds its entries into the map it is given, so it needs a fresh mutable map
            // here.
            parcel.readMap(this, String::class.java.classLoader)
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(areaKey)
        parcel.writeString(areaValue)
        parcel.writeString(categoryKey)
        parcel.writeString(categoryValue)
        parcel.writeString(subcategory)
        parcel.writeString(reason)
        parcel.writeMap(additionalFields)
    }

    companion object CREATOR : Parcelable.Creator<ComplaintIssue> {
        override fun createFromParcel(parcel: Parcel): ComplaintIssue {
            return ComplaintIssue(parcel)
        }

        override fun newArray(size: Int): Array<ComplaintIssue?> {
            return arrayOfNulls(size)
        }
    }
}
