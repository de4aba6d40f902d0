package com.valraren.tda.core.paging

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains paging and filters configuration
 * Holds filters and sort order
 *
 * @property [filters] list of applied filters
 * @property [sortId] current sort order apply
 */
data class ResultsPageConfig(
    val filters: List<String>? = null,
    val sortId: String? = null,
    override var pageNumber: Int = 1
) : PageConfig(pageNumber), Parcelable {

    /**
     * Reads in the order writeToParcel writes: filters, sortId, then pageNumber. A null filters
     * list is written as a -1 length and comes back as null, not empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readInt())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(filters)
        dest.writeString(sortId)
        dest.writeInt(pageNumber)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResultsPageConfig> {
        override fun createFromParcel(parcel: Parcel): ResultsPageConfig {
            return ResultsPageConfig(parcel)
        }

        override fun newArray(size: Int): Array<ResultsPageConfig?> {
            return arrayOfNulls(size)
        }
    }
}
