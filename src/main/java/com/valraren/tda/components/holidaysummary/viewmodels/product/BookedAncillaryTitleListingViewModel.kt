/*
 * Holds a title and an optional styled extra text for a booked-ancillary listing row, on top of
 * the state its base class keeps. Equality, hashing and parcelling each cover both fields after
 * delegating to the base, so a parcel round trip yields an equal object. The parcel constructor
 * reads fields in the order writeToParcel writes them, base first.
 */
package com.valraren.tda.components.holidaysummary.viewmodels.product

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.spans.ParcelableSpannableString

class BookedAncillaryTitleListingViewModel : BookedAncillaryListingBaseViewModel {

    var title: String? = null
    val extra: ParcelableSpannableString?

    constructor(title: String? = null, extra: ParcelableSpannableString? = null) : super(7) {
        this.title = title
        this.extra = extra
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BookedAncillaryTitleListingViewModel

        return title == other.title &&
                extra == other.extra
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null title or extra contributes 0 to the hash.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeParcelable(extra, flags)
    }

    private constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        // Uses ParcelableSpannableString's class loader; a null written by writeParcelable reads
        // back as null.
        extra = parcel.readParcelable(ParcelableSpannableString::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookedAncillaryTitleListingViewModel> =
            object : Parcelable.Creator<BookedAncillaryTitleListingViewModel> {
                override fun createFromParcel(source: Parcel): BookedAncillaryTitleListingViewModel {
                    return BookedAncillaryTitleListingViewModel(source)
                }

                override fun newArray(size: Int): Array<BookedAncillaryTitleListingViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
