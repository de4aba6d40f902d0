/*
 * Carries a manage-booking call to action between Android components as a Parcelable:
 * writeToParcel writes type then title, and CREATOR rebuilds it through the Parcel constructor,
 * which reads them back in that same order.
 */
package com.valraren.network.models.response.booking.manage.common

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * How the manage-booking call to action looks: its type and title.
 */
data class ManageCtaLayout(
    @JsonProperty("type") val type: String,
    @JsonProperty("title") val title: String
) : Parcelable {

    /**
     * A null string read from the parcel becomes empty, as both fields are non-null.
     */
    constructor(source: Parcel) : this(source.readString().orEmpty(), source.readString().orEmpty())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<ManageCtaLayout> {
        override fun createFromParcel(parcel: Parcel): ManageCtaLayout = ManageCtaLayout(parcel)

        override fun newArray(size: Int): Array<ManageCtaLayout?> = arrayOfNulls(size)
    }
}
