package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * ViewModel for displaying a title listing.
 *
 * @property firstColumnTitle The title of the first column.
 * @property secondColumnTitle The title of the second column.
 *
 * @constructor Creates a new instance of the TitleListingViewModel.
 */
class TitleListingViewModel : BaseViewModel, Parcelable {

    /**
     * The title of the first column.
     */
    val firstColumnTitle: String

    /**
     * The title of the second column
     */
    val secondColumnTitle: String

    /**
     * Creates a new instance of the [TitleListingViewModel].
     *
     * @param firstColumnTitle The title of the first column.
     * @param secondColumnTitle The title of the second column. Defaults to an empty string.
     */
    constructor(
            firstColumnTitle: String,
            secondColumnTitle: String = ""
    ) : super(10004) {
        this.firstColumnTitle = firstColumnTitle
        this.secondColumnTitle = secondColumnTitle
    }

    /**
     * Creates a new [TitleListingViewModel] from a Parcel.
     *
     * @param parcel The Parcel object that contains the TitleListingViewModel data.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        // Reads must match the writeToParcel order: base fields, then the first title, then the
        // second. A null string comes back as an empty string.
        firstColumnTitle = parcel.readString() ?: ""
        secondColumnTitle = parcel.readString() ?: ""
    }

    /**
     * Writes the TitleListingViewModel to a Parcel.
     *
     * @param parcel The Parcel object to write the TitleListingViewModel data to.
     * @param flags Additional flags.
     */
    override fun writeToParcel(
            parcel: Parcel,
            flags: Int
    ) {
        // Base fields go first because the parcel constructor calls super(parcel) before it reads
        // the two titles.
        super.writeToParcel(parcel, flags)
        parcel.writeString(firstColumnTitle)
        parcel.writeString(secondColumnTitle)
    }

    companion object {
        /**
         * The Parcelable.Creator for creating a new [TitleListingViewModel].
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TitleListingViewModel> {
            override fun createFromParcel(parcel: Parcel): TitleListingViewModel {
                return TitleListingViewModel(parcel)
            }

            override fun newArray(size: Int): Array<TitleListingViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
