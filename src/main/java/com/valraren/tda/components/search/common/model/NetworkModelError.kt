/*
 * Carries an error code and an optional message with a fallback text, and is Parcelable so it can
 * be passed between Android components.
 */
package com.valraren.tda.components.search.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore

data class NetworkModelError(val code: Int, val message: String?) : Parcelable {

    /**
     * The getter checks message, not the field, so a null message always yields the fixed fallback
     * text.
     */
    var value: String? = message
        get() = when {
            message == null -> "Error message was null"
            else -> field
        }

    /**
     * Reads code and then message, in the same order that writeToParcel writes them.
     */
    @Ignore constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkModelError> {
        override fun createFromParcel(parcel: Parcel): NetworkModelError {
            return NetworkModelError(parcel)
        }

        override fun newArray(size: Int): Array<NetworkModelError?> {
            return arrayOfNulls(size)
        }
    }
}
