/*
 * Holds one selected item as a code, an optional group code and a passenger id, and makes it
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order: string,
 * int, string.
 */
package com.valraren.tda.components.holidayconfiguration.helpers

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.extensions.intOrZero

data class GroupSelectedItem(
    val code: String,
    val groupCode: Int?,
    val paxId: String
) : Parcelable {
    /**
     * Null strings read back as empty, and groupCode comes from readInt, so a restored item never
     * has a null groupCode even if one went in.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readInt(),
        source.readString() ?: ""
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeInt(groupCode.intOrZero())
        writeString(paxId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupSelectedItem> = object : Parcelable.Creator<GroupSelectedItem> {
            override fun createFromParcel(source: Parcel): GroupSelectedItem = GroupSelectedItem(source)
            override fun newArray(size: Int): Array<GroupSelectedItem?> = arrayOfNulls(size)
        }
    }
}
