/*
 * Describes a pricing link that either adds or removes something, with Parcel support. Reading is
 * done inside CREATOR rather than in a constructor.
 */
package com.valraren.tda.components.holidayconfiguration.summary.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.holidaydetails.uimodels.base.HolidayDetailsBaseUIModel

data class PricingDetailLinkUiModel(
    val text: String? = null,
    val actionType: ActionType
) : HolidayDetailsBaseUIModel(17) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
        // ActionType travels as its ordinal, so ADD is 0 and REMOVE is 1 for as long as the enum
        // keeps this order.
        parcel.writeInt(actionType.ordinal)
    }

    enum class ActionType {
        ADD, REMOVE
    }

    companion object CREATOR : Parcelable.Creator<PricingDetailLinkUiModel> {
        override fun createFromParcel(parcel: Parcel): PricingDetailLinkUiModel {
            return PricingDetailLinkUiModel(parcel.readString(), ActionType.values()[parcel.readInt()])
        }

        override fun newArray(size: Int): Array<PricingDetailLinkUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
