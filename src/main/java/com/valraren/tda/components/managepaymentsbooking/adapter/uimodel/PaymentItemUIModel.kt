/*
 * Holds the display data for one list row (title and value text, a bold flag, an optional action
 * label and an optional list of breakdown models) and moves it through a Parcel. writeToParcel and
 * the Parcel constructor handle the base class's data first, then the five fields in one fixed
 * order, which CREATOR relies on to rebuild an instance. equals and hashCode cover the base state
 * plus all five fields.
 */
package com.valraren.tda.components.managepaymentsbooking.adapter.uimodel

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.managepaymentsbooking.pricebreakdown.uimodels.ManagePriceBreakdownBaseViewModel

class PaymentItemUIModel : BaseViewModel {

    val itemTitle: String
    val itemValue: String
    val isItemValueBold: Boolean
    val ctaLabel: String?
    val priceBreakdownItems: List<ManagePriceBreakdownBaseViewModel>?

    constructor(
        itemTitle: String = "",
        itemValue: String,
        isItemValueBold: Boolean = false,
        ctaLabel: String? = null,
        priceBreakdownItems: List<ManagePriceBreakdownBaseViewModel>? = null,
    ) : super(5002) {
        this.itemTitle = itemTitle
        this.itemValue = itemValue
        this.isItemValueBold = isItemValueBold
        this.ctaLabel = ctaLabel
        this.priceBreakdownItems = priceBreakdownItems
    }

    /**
     * The field order here must match the Parcel constructor exactly; swapping two writeString
     * calls would put the value text into the title on the way back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(itemTitle)
        parcel.writeString(itemValue)
        parcel.writeBoolean(isItemValueBold)
        parcel.writeString(ctaLabel)
        parcel.writeList(priceBreakdownItems)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // orEmpty turns a null read into "" for the two non-null texts, while ctaLabel below keeps
        // null, so a missing label comes back as null.
        itemTitle = parcel.readString().orEmpty()
        itemValue = parcel.readString().orEmpty()
        isItemValueBold = parcel.readBoolean()
        ctaLabel = parcel.readString()
        // A list written as null is read back as null, so a round trip keeps null and empty
        // apart. The two then still compare equal to the original.
        priceBreakdownItems = parcel.readArrayList(ManagePriceBreakdownBaseViewModel::class.java.classLoader)
            ?.filterIsInstance<ManagePriceBreakdownBaseViewModel>()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentItemUIModel) return false
        if (!super.equals(other)) return false
        if (itemTitle != other.itemTitle) return false
        if (itemValue != other.itemValue) return false
        if (isItemValueBold != other.isItemValueBold) return false
        if (ctaLabel != other.ctaLabel) return false
        return priceBreakdownItems == other.priceBreakdownItems
    }

    /**
     * Mixes the same fields as equals in a multiply-by-31 chain; a null label or list adds 0,
     * while an empty list adds 1 because an empty List hashes to 1.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + itemTitle.hashCode()
        result = 31 * result + itemValue.hashCode()
        result = 31 * result + isItemValueBold.hashCode()
        result = 31 * result + (ctaLabel?.hashCode() ?: 0)
        result = 31 * result + (priceBreakdownItems?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<PaymentItemUIModel> {
        override fun createFromParcel(parcel: Parcel): PaymentItemUIModel {
            return PaymentItemUIModel(parcel)
        }

        override fun newArray(size: Int): Array<PaymentItemUIModel?> {
            return arrayOfNulls(size)
        }
    }

}
