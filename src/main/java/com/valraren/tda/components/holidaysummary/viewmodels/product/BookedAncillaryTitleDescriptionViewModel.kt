/*
 * Title and description row of a booked ancillary (view type 4), both optional strings. It
 * compares by value and is written to and rebuilt from a Parcel after the base class's own fields.
 */
package com.valraren.tda.components.holidaysummary.viewmodels.product

import android.os.Parcel
import android.os.Parcelable

class BookedAncillaryTitleDescriptionViewModel : BookedAncillaryListingBaseViewModel {

    val title: String?
    val description: String?

    constructor(title: String? = null, description: String? = null) : super(4) {
        this.title = title
        this.description = description
    }

    /**
     * Checks for an exact class match first, then the base class's check, then both strings; two
     * nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BookedAncillaryTitleDescriptionViewModel

        return title == other.title && description == other.description
    }

    /**
     * Mixes the base hash with both strings using the usual 31 multiplier, a null string adding 0,
     * so equal rows hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    /**
     * The title goes before the description, and the private constructor reads them in that order;
     * swapping either side would exchange the two texts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    private constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        description = parcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookedAncillaryTitleDescriptionViewModel> =
            object : Parcelable.Creator<BookedAncillaryTitleDescriptionViewModel> {
                override fun createFromParcel(source: Parcel): BookedAncillaryTitleDescriptionViewModel {
                    return BookedAncillaryTitleDescriptionViewModel(source)
                }

                override fun newArray(size: Int): Array<BookedAncillaryTitleDescriptionViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
