/*
 * Parcelable model holding a list of route strings, passing 2 to TransferInfoBaseUiModel. The list
 * is written with writeStringList and restored with createStringArrayList.
 */
package com.valraren.tda.components.transfer.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.transfer.uimodels.base.TransferInfoBaseUiModel

data class TransferInfoRouteUiModel(
    val routesList: List<String>
): TransferInfoBaseUiModel(2), Parcelable {

    companion object CREATOR : Parcelable.Creator<TransferInfoRouteUiModel> {
        override fun createFromParcel(parcel: Parcel): TransferInfoRouteUiModel {
            return TransferInfoRouteUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TransferInfoRouteUiModel?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        routesList = parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(routesList)
    }

    override fun describeContents(): Int = 0
}
