/*
 * Carries an optional text and icon string pair, which Jackson reads from JSON and which passes
 * between Android components as a Parcel.
 */
package com.valraren.network.models.response.common.cta.richcta

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class AdditionalInfo(
    @JsonProperty("text") val text: String? = null,
    @JsonProperty("icon") val icon: String? = null
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    /**
     * Text is written before icon, which must match the order the Parcel constructor reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(icon)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AdditionalInfo> {
        override fun createFromParcel(source: Parcel): AdditionalInfo = AdditionalInfo(source)

        override fun newArray(size: Int): Array<AdditionalInfo?> = arrayOfNulls(size)
    }
}
