/*
 * Holds a status text and an optional pickup text as a list item of type TYPE_STATUS_DESCRIPTION,
 * and writes it to and rebuilds it from a Parcel, so writeToParcel and CREATOR must keep the same
 * field order.
 */
package com.valraren.tda.components.transfer.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.transfer.uimodels.base.TransferInfoBaseUiModel

class TransferInfoStatusDescriptionUiModel(
    val statusDescription: String,
    val pickupDescription: String? = null
) : TransferInfoBaseUiModel(TransferInfoBaseUiModel.Types.TYPE_STATUS_DESCRIPTION) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransferInfoStatusDescriptionUiModel> {
            override fun createFromParcel(parcel: Parcel): TransferInfoStatusDescriptionUiModel {
                // Reads the fields in the order they were written: a null status makes !! throw,
                // while a null pickup text comes back as null.
                return TransferInfoStatusDescriptionUiModel(
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TransferInfoStatusDescriptionUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statusDescription)
        parcel.writeString(pickupDescription)
    }

}
