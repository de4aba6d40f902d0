package com.valraren.tda.data.models.generic

import android.os.Parcel
import android.os.Parcelable

/**
 * Text items to be displayed to the user
 * @param title Title field for the item.
 * @param textFormat Format of the text, such as plain, paragraphs or list.
 * @param items A list of strings to be displayed according to the format.
*/
data class TextItems(
    val title: String = "",
    val textFormat: TextFormat = TextFormat.PLAIN,
    val items: List<String> = listOf()
) : Parcelable {
    /**
     * The format travels as its ordinal, so reordering TextFormat constants changes how values
     * decode, and an out-of-range ordinal throws ArrayIndexOutOfBoundsException. A null title or
     * items list becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        TextFormat.values()[parcel.readInt()],
        parcel.createStringArrayList() ?: listOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(textFormat.ordinal)
        parcel.writeStringList(items)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextItems> {
        override fun createFromParcel(parcel: Parcel): TextItems {
            return TextItems(parcel)
        }

        override fun newArray(size: Int): Array<TextItems?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only the ordinal goes into a parcel; value is never written.
     */
    enum class TextFormat(val value: String) {
        PLAIN("plain"),
        PARAGRAPHS("paragraphs"),
        LIST("list"),
        HTML("html"),
        PHONE("phone"),
        UNKNOWN("unknown")
    }
}
