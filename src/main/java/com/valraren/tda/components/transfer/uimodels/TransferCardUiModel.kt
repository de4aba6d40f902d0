/*
 * Parcelable card model holding a transfer label, number, pickup label and time, and two icon
 * values, passing 3 to TransferInfoBaseUiModel. Parceling is written by hand: writeToParcel emits
 * the six fields in a fixed order and the private constructor reads them back in that same order.
 */
package com.valraren.tda.components.transfer.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.transfer.uimodels.base.TransferInfoBaseUiModel

data class TransferCardUiModel(
    val transferLabel: String? = null,
    val iconTransfer: Int = -1,
    val transferNumber: String? = null,
    val pickupLabel: String? = null,
    val iconPickup: Int = -1,
    val pickupTime: String? = null
): TransferInfoBaseUiModel(3), Parcelable {

    companion object CREATOR : Parcelable.Creator<TransferCardUiModel> {
        override fun createFromParcel(parcel: Parcel): TransferCardUiModel {
            return TransferCardUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TransferCardUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Named arguments are evaluated in the order written, so reads follow writeToParcel exactly
     * (string, int, string, string, int, string); reordering either side would make values land in
     * the wrong fields.
     */
    private constructor(parcel: Parcel) : this(
        transferLabel = parcel.readString(),
        iconTransfer = parcel.readInt(),
        transferNumber = parcel.readString(),
        pickupLabel = parcel.readString(),
        iconPickup = parcel.readInt(),
        pickupTime = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transferLabel)
        parcel.writeInt(iconTransfer)
        parcel.writeString(transferNumber)
        parcel.writeString(pickupLabel)
        parcel.writeInt(iconPickup)
        parcel.writeString(pickupTime)
    }

    override fun describeContents(): Int = 0
}
