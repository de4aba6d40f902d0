/*
 * Carries a holiday search's result count, route, date, party and sort/filter choices across
 * Android component boundaries by flattening it into a Parcel and rebuilding it in the same field
 * order.
 */
package com.valraren.tda.components.search.recentsearches.extras

import android.os.Parcel
import android.os.Parcelable

data class HolidaySearchResultExtras(
    val numOfResults: Int = 0,
    val from: List<String>? = null,
    val to: List<String>? = null,
    val departureDate: String? = null,
    val flexible: String? = null,
    val duration: String? = null,
    val numberOfAdults: Int = 0,
    val numberOfChildren: Int = 0,
    val childrenAges: List<Int>? = null,
    var sortId: String? = null,
    var filters: List<String>? = null
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value; childrenAges comes back from an IntArray, so a null list stays
     * null and [4, 7] returns as [4, 7].
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.createStringArrayList(),
        source.createStringArrayList(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.createIntArray()?.toList(),
        source.readString(),
        source.createStringArrayList()
    )

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeInt(numOfResults)
        writeStringList(from)
        writeStringList(to)
        writeString(departureDate)
        writeString(flexible)
        writeString(duration)
        writeInt(numberOfAdults)
        writeInt(numberOfChildren)
        // Parcel has no List<Int> writer, so the list goes out as an IntArray and a null list as a
        // null array.
        writeIntArray(childrenAges?.toIntArray())
        writeString(sortId)
        writeStringList(filters)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework finds it as the required creator field.
     */
    companion object CREATOR : Parcelable.Creator<HolidaySearchResultExtras> {
        override fun createFromParcel(source: Parcel): HolidaySearchResultExtras {
            return HolidaySearchResultExtras(source)
        }

        override fun newArray(size: Int): Array<HolidaySearchResultExtras?> {
            return arrayOfNulls(size)
        }
    }
}
