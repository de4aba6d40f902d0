/*
 * Represents a stopover pickup text as a list item of type TYPE_STOP_OVER, built on the shared
 * pickups model, whose equals, hashCode and toString read the overridden description.
 */
package com.valraren.tda.components.transfer.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.transfer.uimodels.base.TransferInfoBasePickupsUiModel

class TransferInfoStopoverUiModel(
    override val description: String
) : TransferInfoBasePickupsUiModel(
    description,
    TransferInfoBasePickupsUiModel.Types.TYPE_STOP_OVER
) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransferInfoStopoverUiModel> {
            override fun createFromParcel(parcel: Parcel): TransferInfoStopoverUiModel {
                return TransferInfoStopoverUiModel(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TransferInfoStopoverUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the text and not the type, because CREATOR restores the type through the
     * constructor, so both sides use a single string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
    }

}
