/*
 * Title and information row of a booked ancillary (view type 6): an optional plain title and an
 * optional styled text. Equality, hashing and parcelling each handle the base class's part first
 * and then these two fields.
 */
package com.valraren.tda.components.holidaysummary.viewmodels.product

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.spans.ParcelableSpannableString

class BookedAncillaryTitleInfoViewModel : BookedAncillaryListingBaseViewModel {

    val title: String?
    val info: ParcelableSpannableString?

    constructor(title: String? = null, info: ParcelableSpannableString? = null) : super(6) {
        this.title = title
        this.info = info
    }

    /**
     * Checks for an exact class match, then the base class's check, then title and info; nulls on
     * both sides count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BookedAncillaryTitleInfoViewModel

        return title == other.title && info == other.info
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        return result
    }

    /**
     * The title is written as a string and the info as a nested Parcelable. The private
     * constructor reads them in this order, using the class loader of ParcelableSpannableString
     * for the info.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeParcelable(info, flags)
    }

    private constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        info = parcel.readParcelable(ParcelableSpannableString::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookedAncillaryTitleInfoViewModel> =
            object : Parcelable.Creator<BookedAncillaryTitleInfoViewModel> {
                override fun createFromParcel(source: Parcel): BookedAncillaryTitleInfoViewModel {
                    return BookedAncillaryTitleInfoViewModel(source)
                }

                override fun newArray(size: Int): Array<BookedAncillaryTitleInfoViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
