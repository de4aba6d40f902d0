/*
 * A call-to-action section that pairs a layout with an action. It is read from JSON as one kind of
 * ManageSections, and it can be passed between Android components as a Parcelable that CREATOR
 * rebuilds.
 */
package com.valraren.network.models.response.booking.manage.common

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ManageCta(
    @JsonProperty("layout") val layout: ManageCtaLayout,
    @JsonProperty("action") val action: ManageCtaAction
) : ManageSections(), Parcelable {
    /**
     * Reads the two fields in the order writeToParcel writes them; a null for either throws
     * IllegalArgumentException rather than building a half-filled section.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<ManageCtaLayout?>(ManageCtaLayout::class.java.classLoader)
            ?: throw IllegalArgumentException("Required value was null."),
        source.readParcelable<ManageCtaAction?>(ManageCtaAction::class.java.classLoader)
            ?: throw IllegalArgumentException("Required value was null.")
    )

    override fun describeContents() = 0

    /**
     * The field order here must match the Parcel constructor, because Parcel values carry no
     * names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(layout, flags)
        writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<ManageCta> {
        override fun createFromParcel(parcel: Parcel): ManageCta {
            return ManageCta(parcel)
        }

        override fun newArray(size: Int): Array<ManageCta?> {
            return arrayOfNulls(size)
        }
    }
}
