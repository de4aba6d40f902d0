/*
 * Parcelable base model holding an error message and a mandatory flag; TextValidationModel extends
 * it with length and validator rules. The Parcel constructor must read the fields in the order
 * writeToParcel writes them: message first, then flag.
 */
package com.valraren.tda.compkit.ui.validation

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBooleanCompat
import app.parcel.writeBooleanCompat

open class ValidationModel(
    val errorMessage: String = "",
    val isMandatory: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readBooleanCompat()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidationModel) return false
        if (errorMessage != other.errorMessage) return false
        if (isMandatory != other.isMandatory) return false
        return true
    }

    override fun hashCode() = (errorMessage.hashCode() * 31) + isMandatory.hashCode()

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = with(parcel) {
        writeString(errorMessage)
        writeBooleanCompat(isMandatory)
    }

    /**
     * The parcel holds no file descriptors, so no content flags are reported.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ValidationModel> {
        override fun createFromParcel(parcel: Parcel) = ValidationModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ValidationModel?>(size)
    }
}
