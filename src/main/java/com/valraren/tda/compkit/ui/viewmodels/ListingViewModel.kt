/*
 * Holds a text, a sub text and two int ids for a listing row, compares them by value together with
 * the base state, and moves them through a Parcel. The Parcel constructor and writeToParcel share
 * one field order: iconId, text, subText, textId. That order differs from the constructor's
 * parameter order. equals and hashCode check the same four fields, so equal models hash alike.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class ListingViewModel : BaseViewModel {
    val text: String
    val iconId: Int
    val subText: String
    val textId: Int

    constructor(
        textId: Int = -1,
        text: String = "",
        subText: String = "",
        iconId: Int = -1,
    ) : super(10003) {
        this.text = text
        this.iconId = iconId
        this.subText = subText
        this.textId = textId
    }

    /**
     * Reads must follow the order in writeToParcel exactly; swapping the two int reads would
     * silently exchange iconId and textId.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        iconId = parcel.readInt()
        text = parcel.readString().orEmpty()
        subText = parcel.readString().orEmpty()
        textId = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and any other class before the cast below.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListingViewModel

        if (iconId != other.iconId) return false
        if (text != other.text) return false
        if (subText != other.subText) return false
        if (textId != other.textId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Int fields are added directly as their own hash, while the string fields go through
        // hashCode.
        result = 31 * result + iconId
        result = 31 * result + text.hashCode()
        result = 31 * result + subText.hashCode()
        result = 31 * result + textId
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(iconId)
        parcel.writeString(text)
        parcel.writeString(subText)
        parcel.writeInt(textId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingViewModel> = object : Parcelable.Creator<ListingViewModel> {
            override fun createFromParcel(source: Parcel): ListingViewModel = ListingViewModel(source)
            override fun newArray(size: Int): Array<ListingViewModel?> = arrayOfNulls(size)
        }
    }
}
