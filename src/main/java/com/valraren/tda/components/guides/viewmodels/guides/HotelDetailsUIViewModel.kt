/*
 * Holds a hotel details item of type 5 with an id and a group id passed to the base, plus an
 * optional title. The title is written after the base fields and read back from the same place,
 * and a null title comes back as null.
 */
package com.valraren.tda.components.guides.viewmodels.guides

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.guides.viewmodels.guides.base.GuidesBaseUIViewModel

class HotelDetailsUIViewModel : GuidesBaseUIViewModel {
    val title: String?

    constructor(id: String, groupId: Int, title: String?) : super(
        type = 5,
        dataId = id,
        groupId = groupId
    ) {
        this.title = title
    }

    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotelDetailsUIViewModel) return false
        if (!super.equals(other)) return false
        return title == other.title
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null title contributes 0, so two items with null titles and equal base fields hash
        // alike, which keeps hashing consistent with equals.
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelDetailsUIViewModel> = object : Parcelable.Creator<HotelDetailsUIViewModel> {
            override fun createFromParcel(parcel: Parcel): HotelDetailsUIViewModel {
                return HotelDetailsUIViewModel(parcel)
            }

            override fun newArray(size: Int): Array<HotelDetailsUIViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
