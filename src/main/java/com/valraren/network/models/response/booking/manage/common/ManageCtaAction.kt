/*
 * Describes what a call-to-action does: a type, a target, a method and an optional body. It is
 * mapped from JSON and carried between Android components as a Parcelable.
 */
package com.valraren.network.models.response.booking.manage.common

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ManageCtaAction(
    @JsonProperty("type") val type: String,
    @JsonProperty("target") val target: String,
    @JsonProperty("method") val method: String,
    @JsonProperty("body") val body: ManageCtaActionBody?
) : Parcelable {
    /**
     * Follows writeToParcel's order of three strings and then the body; a null string becomes
     * empty rather than failing, while a null body stays null.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readParcelable<ManageCtaActionBody?>(ManageCtaActionBody::class.java.classLoader)
    )

    override fun describeContents() = 0

    /**
     * A null body may be written with writeParcelable, and the reader then gets null back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(target)
        writeString(method)
        writeParcelable(body, flags)
    }

    companion object CREATOR : Parcelable.Creator<ManageCtaAction> {
        override fun createFromParcel(parcel: Parcel): ManageCtaAction {
            return ManageCtaAction(parcel)
        }

        override fun newArray(size: Int): Array<ManageCtaAction?> {
            return arrayOfNulls(size)
        }
    }
}
