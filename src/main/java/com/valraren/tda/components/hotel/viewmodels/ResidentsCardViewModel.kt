/*
 * Packs the residents, room name and board name strings for a card into a parcelable view model.
 * Writing puts the base class first and then the three strings. Reading mirrors this through
 * super(parcel) followed by the same three reads.
 */
package com.valraren.tda.components.hotel.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.hotel.viewmodels.base.HotelBaseViewModel
import kotlin.jvm.JvmField

class ResidentsCardViewModel : HotelBaseViewModel {

    val residents: String
    val roomName: String
    val boardName: String

    constructor(
        residents: String,
        roomName: String,
        boardName: String,
    ) : super(18) {
        this.residents = residents
        this.roomName = roomName
        this.boardName = boardName
    }

    /**
     * This constructor is public, so callers other than CREATOR can rebuild an instance, provided
     * the parcel's read position sits at the start of this object's data. Null strings become
     * empty.
     */
    constructor(parcel: Parcel) : super(parcel) {
        residents = parcel.readString().orEmpty()
        roomName = parcel.readString().orEmpty()
        boardName = parcel.readString().orEmpty()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(residents)
        dest.writeString(roomName)
        dest.writeString(boardName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResidentsCardViewModel> {
            override fun createFromParcel(parcel: Parcel): ResidentsCardViewModel {
                return ResidentsCardViewModel(parcel)
            }

            override fun newArray(size: Int): Array<ResidentsCardViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
