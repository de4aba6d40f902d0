/*
 * Parcelable model carrying one description string, passing 6 to TransferInfoBaseUiModel.
 * writeToParcel and the private constructor move that single string.
 */
package com.valraren.tda.components.transfer.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.transfer.uimodels.base.TransferInfoBaseUiModel

data class TransferInfoDescriptionUiModel(
    val description: String
): TransferInfoBaseUiModel(6), Parcelable {

    companion object CREATOR : Parcelable.Creator<TransferInfoDescriptionUiModel> {
        override fun createFromParcel(parcel: Parcel): TransferInfoDescriptionUiModel {
            return TransferInfoDescriptionUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TransferInfoDescriptionUiModel?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        description = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0
}
