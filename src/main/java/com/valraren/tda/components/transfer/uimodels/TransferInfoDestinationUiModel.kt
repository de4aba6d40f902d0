/*
 * Parcelable model for a destination description, passing the description and 1 to
 * TransferInfoBasePickupsUiModel. It overrides the description property itself and fills it from
 * the constructor argument, and it parcels only that string.
 */
package com.valraren.tda.components.transfer.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.transfer.uimodels.base.TransferInfoBasePickupsUiModel

class TransferInfoDestinationUiModel(description: String):
    TransferInfoBasePickupsUiModel(description, 1), Parcelable {

    /**
     * Declared without an initializer; the init block below assigns it from the constructor
     * parameter.
     */
    override val description: String

    companion object CREATOR : Parcelable.Creator<TransferInfoDestinationUiModel> {
        override fun createFromParcel(parcel: Parcel): TransferInfoDestinationUiModel {
            return TransferInfoDestinationUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TransferInfoDestinationUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads back the single string written by writeToParcel; the !! fails only on a null string,
     * which is never written because description is non-null.
     */
    private constructor(parcel: Parcel) : this(description = parcel.readString()!!)

    init {
        this.description = description
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0
}
