/*
 * Parcelable data class for a header with a title, a subtitle, a shortlist id (-1 by default) and
 * a flag for whether the shortlist is active. The base-class data is written first and skipped on
 * read, and equality comes from the data class over these four values.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.components.holidaydetails.uimodels.base.HolidayDetailsBaseUIModel

data class HeaderTitleWithActionsUiModel(
    val title: String = "",
    val subtitle: String = "",
    val shortlistId: Long = -1,
    val isShortlistActive: Boolean = false
) : HolidayDetailsBaseUIModel(10042) {

    /**
     * First, the data written by super.writeToParcel is consumed through a BaseViewModel parcel
     * constructor and discarded. Then null strings become empty, and the long and boolean follow
     * in write order.
     */
    constructor(parcel: Parcel) : this(
        BaseViewModel(parcel).let { parcel.readString().orEmpty() },
        parcel.readString().orEmpty(),
        parcel.readLong(),
        parcel.readBoolean()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeLong(shortlistId)
        dest.writeBoolean(isShortlistActive)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion object itself is the creator. Because it is named CREATOR, it is exposed as
     * the static field that Parcel lookups expect.
     */
    companion object CREATOR : Parcelable.Creator<HeaderTitleWithActionsUiModel> {
        override fun createFromParcel(parcel: Parcel): HeaderTitleWithActionsUiModel =
            HeaderTitleWithActionsUiModel(parcel)

        override fun newArray(size: Int): Array<HeaderTitleWithActionsUiModel?> = arrayOfNulls(size)
    }
}
