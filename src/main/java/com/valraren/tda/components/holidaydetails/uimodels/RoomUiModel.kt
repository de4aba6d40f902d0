/*
 * Holds a section title, add-on text and a list of room cards as a view model of base type 6, with
 * hand-written equality and Parcel support. The cards are parceled as a typed list. Each card goes
 * out through RoomCard.writeToParcel and comes back through RoomCard.CREATOR, in the order
 * written.
 */
package com.valraren.tda.components.holidaydetails.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.holidaydetails.uimodels.base.HolidayDetailsBaseUIModel
import kotlin.jvm.JvmField

class RoomUiModel(
    val sectionTitle: String = "",
    val addOnText: String = "",
    val cards: List<RoomCard> = emptyList()
): HolidayDetailsBaseUIModel(type = 6), Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomUiModel) return false
        // Equality also requires the base class's equals to hold. hashCode below starts from
        // super.hashCode, so both methods take the base state into account in the same way.
        if (!super.equals(other)) return false
        if (sectionTitle != other.sectionTitle) return false
        if (addOnText != other.addOnText) return false
        if (cards != other.cards) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + sectionTitle.hashCode()
        result = 31 * result + addOnText.hashCode()
        result = 31 * result + cards.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        parcel.writeString(addOnText)
        // writeTypedList writes each card's fields in turn. The constructor's createTypedArrayList
        // must read them with RoomCard.CREATOR at this same position, after the two strings.
        parcel.writeTypedList(cards)
    }

    constructor(source: Parcel) : this(
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        source.createTypedArrayList(RoomCard.CREATOR).orEmpty()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomUiModel> = object : Parcelable.Creator<RoomUiModel> {
            override fun createFromParcel(parcel: Parcel): RoomUiModel {
                return RoomUiModel(parcel)
            }

            override fun newArray(size: Int): Array<RoomUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
