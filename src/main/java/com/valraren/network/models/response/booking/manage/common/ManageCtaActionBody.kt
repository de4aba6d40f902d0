/*
 * Payload attached to a call-to-action that holds only the booking number; it is read from JSON
 * and parcelled as a single string.
 */
package com.valraren.network.models.response.booking.manage.common

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ManageCtaActionBody(
    @JsonProperty("bookingNumber") val bookingNumber: String
) : Parcelable {
    /**
     * orEmpty turns a null string read from the Parcel into an empty bookingNumber, so the
     * non-nullable property is still filled.
     */
    constructor(source: Parcel) : this(
        source.readString().orEmpty()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(bookingNumber)
    }

    companion object CREATOR : Parcelable.Creator<ManageCtaActionBody> {
        override fun createFromParcel(parcel: Parcel): ManageCtaActionBody {
            return ManageCtaActionBody(parcel)
        }

        override fun newArray(size: Int): Array<ManageCtaActionBody?> {
            return arrayOfNulls(size)
        }
    }
}
