/*
 * Parcelable truncation settings written by hand: the type travels as its ordinal, followed by
 * truncateWhen and truncateTo. The constructor reads them back in that order.
 */
package com.valraren.tda.data.models.generic

import android.os.Parcel
import android.os.Parcelable

/**
 * App-side copy of the network Collapsible (CollapsibleDtoMapper): how long text is shown. A
 * default instance never truncates.
 */
data class Collapsible(
    val type: CollapsibleType = CollapsibleType.UNKNOWN,
    val truncateWhen: Int = Int.MAX_VALUE,
    val truncateTo: Int = Int.MAX_VALUE
) : Parcelable {

    enum class CollapsibleType {
        COLLAPSED, TRUNCATED, UNKNOWN
    }

    /**
     * An ordinal with no constant, such as 7, reads back as UNKNOWN. Reordering the constants
     * changes which type a written ordinal reads back as.
     */
    constructor(parcel: Parcel) : this(
        CollapsibleType.values().getOrNull(parcel.readInt()) ?: CollapsibleType.UNKNOWN,
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Write order must match the Parcel constructor's reads: type, then truncateWhen, then
     * truncateTo.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type.ordinal)
        parcel.writeInt(truncateWhen)
        parcel.writeInt(truncateTo)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Collapsible> {
        override fun createFromParcel(parcel: Parcel): Collapsible = Collapsible(parcel)

        override fun newArray(size: Int): Array<Collapsible?> = arrayOfNulls(size)
    }
}
