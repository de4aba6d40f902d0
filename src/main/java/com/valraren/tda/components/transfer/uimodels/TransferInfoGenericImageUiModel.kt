/*
 * Parcelable model holding one resource id, passing 0 to TransferInfoBaseUiModel. The id is
 * parceled as a single int by writeToParcel and read back by the private constructor.
 */
package com.valraren.tda.components.transfer.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.transfer.uimodels.base.TransferInfoBaseUiModel

data class TransferInfoGenericImageUiModel(
    val resourceId: Int = -1
) : TransferInfoBaseUiModel(0), Parcelable {

    companion object CREATOR : Parcelable.Creator<TransferInfoGenericImageUiModel> {
        override fun createFromParcel(parcel: Parcel): TransferInfoGenericImageUiModel {
            return TransferInfoGenericImageUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TransferInfoGenericImageUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the single int that writeToParcel writes, so the round trip keeps the id unchanged.
     */
    private constructor(parcel: Parcel) : this(
        resourceId = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resourceId)
    }

    override fun describeContents(): Int = 0
}
