/*
 * Wraps a single title string as a list item of type TYPE_TITLE that can be written to a Parcel
 * and rebuilt from it.
 */
package com.valraren.tda.components.transfer.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.transfer.uimodels.base.TransferInfoBaseUiModel

class TransferInfoTitleUiModel(
    val title: String
) : TransferInfoBaseUiModel(TransferInfoBaseUiModel.Types.TYPE_TITLE) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransferInfoTitleUiModel> {
            // The title is read back with !!, so a null at that position in the Parcel throws
            // instead of building a model.
            override fun createFromParcel(parcel: Parcel): TransferInfoTitleUiModel {
                return TransferInfoTitleUiModel(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TransferInfoTitleUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

}
