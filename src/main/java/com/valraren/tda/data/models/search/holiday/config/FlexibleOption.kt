/*
 * Parcelable flexible option with a default flag, id and name; writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.valraren.tda.data.models.search.holiday.config

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean

data class FlexibleOption(var default: Boolean = false, var id: String = "",
                          var name: String = ""): Parcelable {
    /**
     * Mirrors the writeToParcel order: boolean, then id, then name; a null string reads back as
     * empty.
     */
    constructor(source: Parcel) : this(
        source.readBoolean(),
        source.readString() ?: "",
        source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeBoolean(default)
        writeString(id)
        writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlexibleOption> = object : Parcelable.Creator<FlexibleOption> {
            override fun createFromParcel(source: Parcel): FlexibleOption = FlexibleOption(source)
            override fun newArray(size: Int): Array<FlexibleOption?> = arrayOfNulls(size)
        }
    }
}
