/*
 * Information row of a booked ancillary (view type 5) holding an optional styled text. It compares
 * by value and is Parcelable, and each of these steps handles the base class's part first.
 */
package com.valraren.tda.components.holidaysummary.viewmodels.product

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.spans.ParcelableSpannableString

class BookedAncillaryInformationViewModel : BookedAncillaryListingBaseViewModel {

    val info: ParcelableSpannableString?

    constructor(info: ParcelableSpannableString? = null) : super(5) {
        this.info = info
    }

    /**
     * Requires the exact same class, so a subclass instance never equals this one. Then the base
     * class's check runs, then the info text is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BookedAncillaryInformationViewModel

        return info == other.info
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (info?.hashCode() ?: 0)

    /**
     * The base fields are written first. The private Parcel constructor reads them back through
     * super in the same order before reading info.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(info, flags)
    }

    private constructor(parcel: Parcel) : super(parcel) {
        info = parcel.readParcelable(ParcelableSpannableString::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookedAncillaryInformationViewModel> =
            object : Parcelable.Creator<BookedAncillaryInformationViewModel> {
                override fun createFromParcel(source: Parcel): BookedAncillaryInformationViewModel {
                    return BookedAncillaryInformationViewModel(source)
                }

                override fun newArray(size: Int): Array<BookedAncillaryInformationViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
