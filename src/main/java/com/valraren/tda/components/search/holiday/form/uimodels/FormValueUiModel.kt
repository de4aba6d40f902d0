/*
 * Parcelable holder for one form text value and its validity flag. It writes the string and then
 * the boolean, and the Parcel constructor reads them back in that order.
 */
package com.valraren.tda.components.search.holiday.form.uimodels

import android.os.Parcel
import android.os.Parcelable
// aliased so that Parcel's own readBoolean/writeBoolean members do not take precedence
import app.parcel.readBoolean as readBooleanValue
import app.parcel.writeBoolean as writeBooleanValue

data class FormValueUiModel(
    val value: String = "",
    val isValid: Boolean = false
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readBooleanValue()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(value)
        writeBooleanValue(isValid)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FormValueUiModel> {
        override fun createFromParcel(parcel: Parcel) = FormValueUiModel(parcel)
        override fun newArray(size: Int): Array<FormValueUiModel?> = arrayOfNulls(size)
    }
}
