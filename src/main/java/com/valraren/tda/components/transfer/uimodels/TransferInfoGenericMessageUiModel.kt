/*
 * Parcelable model pairing a title with a description, passing 1 to TransferInfoBaseUiModel. Both
 * strings are written title first and read back in that same order by the private constructor.
 */
package com.valraren.tda.components.transfer.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.transfer.uimodels.base.TransferInfoBaseUiModel

data class TransferInfoGenericMessageUiModel(
    val title: String,
    val description: String
): TransferInfoBaseUiModel(1), Parcelable {

    companion object CREATOR : Parcelable.Creator<TransferInfoGenericMessageUiModel> {
        override fun createFromParcel(parcel: Parcel): TransferInfoGenericMessageUiModel {
            return TransferInfoGenericMessageUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TransferInfoGenericMessageUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order must mirror writeToParcel, title then description; swapping one side would
     * exchange the two texts. The !! calls rely on both non-null properties having been written.
     */
    private constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        description = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0
}
