/*
 * Holds a banner's title, optional subtitle, action and refund strings and an optional drawable,
 * and carries them across Android Parcel boundaries. The first constructor builds a model in code
 * and passes a fixed code to BaseViewModel. writeToParcel and the Parcel constructor form a pair:
 * both handle the base fields first and then the six own fields in the same order. CREATOR
 * rebuilds instances from a Parcel. equals and hashCode both start from the base class result and
 * then cover all six fields.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

class InfoBannerUiModel : BaseViewModel {
    val title: String
    val subTitle: String?
    val actionText: String?
    val actionTarget: String?
    val confirmationRefund: String?
    val iconRes: Int?

    constructor(
        title: String = "",
        subTitle: String? = null,
        actionText: String? = null,
        actionTarget: String? = null,
        confirmationRefund: String? = null,
        @DrawableRes iconRes: Int? = null
    ) : super(10036) {
        this.title = title
        this.subTitle = subTitle
        this.actionText = actionText
        this.actionTarget = actionTarget
        this.confirmationRefund = confirmationRefund
        this.iconRes = iconRes
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, after super has
     * consumed the base fields. Each optional string that was written as null comes back here as
     * an empty string.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString().orEmpty()
        subTitle = parcel.readString().orEmpty()
        actionText = parcel.readString().orEmpty()
        actionTarget = parcel.readString().orEmpty()
        confirmationRefund = parcel.readString().orEmpty()
        // An iconRes that was null was written as 0, so it comes back as 0 rather than null.
        iconRes = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(actionText)
        parcel.writeString(actionTarget)
        parcel.writeString(confirmationRefund)
        // Parcel has no nullable int, so a missing icon is stored as 0.
        parcel.writeInt(iconRes ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoBannerUiModel) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (actionText != other.actionText) return false
        if (actionTarget != other.actionTarget) return false
        if (confirmationRefund != other.confirmationRefund) return false
        if (iconRes != other.iconRes) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field, with null counting as 0, so two models
     * that equals accepts produce the same hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (actionText?.hashCode() ?: 0)
        result = 31 * result + (actionTarget?.hashCode() ?: 0)
        result = 31 * result + (confirmationRefund?.hashCode() ?: 0)
        result = 31 * result + (iconRes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InfoBannerUiModel(title='$title', subTitle='$subTitle', actionText='$actionText', " +
            "actionTarget='$actionTarget', confirmationRefund='$confirmationRefund iconRes='$iconRes')"
    }

    /**
     * Declaring the companion under the name CREATOR gives the class a static field of that name,
     * where Parcelable readers look for the creator.
     */
    companion object CREATOR : Parcelable.Creator<InfoBannerUiModel> {
        override fun createFromParcel(parcel: Parcel): InfoBannerUiModel {
            return InfoBannerUiModel(parcel)
        }

        override fun newArray(size: Int): Array<InfoBannerUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
