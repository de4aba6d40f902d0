/*
 * Holds the portrait and landscape image strings of a layout, read from JSON and parcelled as two
 * strings. The Parcel constructor reads them in the same order that writeToParcel writes them. The
 * companion object named CREATOR is the static creator that Android requires.
 */
package com.valraren.network.models.response.common.cta.richcta

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class LayoutImage(
    @JsonProperty("portrait")
    val portrait: String?,

    @JsonProperty("landscape")
    val landscape: String?
): Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(portrait)
        writeString(landscape)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LayoutImage> {
        override fun createFromParcel(source: Parcel): LayoutImage = LayoutImage(source)
        override fun newArray(size: Int): Array<LayoutImage?> = arrayOfNulls(size)
    }
}
