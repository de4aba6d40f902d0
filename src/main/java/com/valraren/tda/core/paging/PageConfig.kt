/*
 * Tracks a mutable page number that starts at 1, can move forward without limit, and can move back
 * no lower than 1. It is written to a Parcel as one int. Equality compares page numbers through
 * hashCode.
 */
package com.valraren.tda.core.paging

import android.os.Parcel
import android.os.Parcelable

open class PageConfig(open var pageNumber: Int = INITIAL_PAGE) : Parcelable {

    /**
     * Reads exactly the single int that writeToParcel writes, so the restored config gets the same
     * page.
     */
    constructor(source: Parcel) : this(source.readInt())

    fun previousPage() {
        // Floors at page 1: from page 2 one step gives 1, and from page 1 nothing changes.
        if (pageNumber > 1) {
            --pageNumber
        }
    }

    fun nextPage() {
        ++pageNumber
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return other.hashCode() == hashCode()
    }

    override fun hashCode(): Int {
        return pageNumber
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pageNumber)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageConfig> = object : Parcelable.Creator<PageConfig> {
            override fun createFromParcel(source: Parcel)= PageConfig(source)
            override fun newArray(size: Int)= arrayOfNulls<PageConfig>(size)
        }
        const val INITIAL_PAGE = 1
        const val DEFAULT_NUMBER_OF_RESULTS_PER_PAGE = 20
    }
}
