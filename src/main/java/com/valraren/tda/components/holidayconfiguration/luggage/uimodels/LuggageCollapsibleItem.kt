/*
 * Describes one row of the collapsible luggage block, with a title, an image string, optional
 * extra text and a description. It writes its four strings to a Parcel and reads them back in the
 * same order.
 */
package com.valraren.tda.components.holidayconfiguration.luggage.uimodels

import android.os.Parcel
import android.os.Parcelable

data class LuggageCollapsibleItem(
    val title: String,
    val image: String,
    val additionalText: String?,
    val description: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        title = parcel.readString() ?: "",
        image = parcel.readString() ?: "",
        additionalText = parcel.readString() ?: "",
        description = parcel.readString() ?: "",
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(additionalText)
        parcel.writeString(description)
    }

    /**
     * Returns 0 because the item holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LuggageCollapsibleItem> {
        override fun createFromParcel(parcel: Parcel): LuggageCollapsibleItem {
            return LuggageCollapsibleItem(parcel)
        }

        override fun newArray(size: Int): Array<LuggageCollapsibleItem?> {
            return arrayOfNulls(size)
        }
    }
}
