/*
 * An excursion section with a title and a list of cards. It is parcelled as a string followed by a
 * typed list whose items ExcursionCardUiModel.CREATOR rebuilds.
 */
package com.valraren.tda.components.holidaydetails.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.holidaydetails.uimodels.base.HolidayDetailsBaseUIModel

/**
 * Because this is a plain class, equals and hashCode are written by hand. Both must keep covering
 * the base state and both fields together.
 */
class ExcursionUiModel(
    val sectionTitle: String = "",
    val cardUiModels: List<ExcursionCardUiModel> = listOf()
) : HolidayDetailsBaseUIModel(23), Parcelable {

    /**
     * A null list read back becomes an empty list.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.createTypedArrayList<ExcursionCardUiModel>(ExcursionCardUiModel.CREATOR) ?: listOf()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExcursionUiModel) return false
        if (!super.equals(other)) return false
        if (sectionTitle != other.sectionTitle) return false
        if (cardUiModels != other.cardUiModels) return false
        return true
    }

    /**
     * Example: with base hash 1, title hash 2 and list hash 3, the result is 31 * 1 + 2 = 33, then
     * 31 * 33 + 3 = 1026.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + sectionTitle.hashCode()
        result = 31 * result + cardUiModels.hashCode()
        return result
    }

    /**
     * The title goes before the cards, matching the order of the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        parcel.writeTypedList(cardUiModels)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExcursionUiModel> = object : Parcelable.Creator<ExcursionUiModel> {
            override fun createFromParcel(source: Parcel): ExcursionUiModel = ExcursionUiModel(source)
            override fun newArray(size: Int): Array<ExcursionUiModel?> = arrayOfNulls(size)
        }
    }
}
