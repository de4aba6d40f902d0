/*
 * Holds a list of text lines and a type string, mapped from JSON and made Parcelable.
 */
package com.valraren.network.models.response.common.cta.richcta

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class HomeCardText(
    @JsonProperty("text") val text: List<String>,
    @JsonProperty("type") val type: String
) : Parcelable {
    /**
     * Null reads become an empty list or an empty string, so both non-null properties stay valid.
     */
    constructor(parcel: Parcel) : this(
        text = parcel.createStringArrayList() ?: emptyList(),
        type = parcel.readString()?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(text)
        parcel.writeString(type)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<HomeCardText> {
        override fun createFromParcel(parcel: Parcel) = HomeCardText(parcel)

        override fun newArray(size: Int): Array<HomeCardText?> = arrayOfNulls(size)
    }
}
