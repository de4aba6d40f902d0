/*
 * A Parcelable pair of optional shortlist type name and tab-visibility flag, passed as fragment
 * arguments, with a ready-made instance for opening Holidays with tabs from the main menu.
 */
package com.valraren.tda.components.shortlist.fragments

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.shortlist.ShortlistType

data class ShortListFragmentExtras(
    val type: String?,
    val showTabs: Boolean?,
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; a non-Boolean or missing value for
     * showTabs becomes null through the safe cast.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeValue(showTabs)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR for the Android Parcelable runtime to find it.
     */
    companion object CREATOR : Parcelable.Creator<ShortListFragmentExtras> {
        const val EXCURSION = "excursions"

        val OPEN_FROM_MAIN_MENU = ShortListFragmentExtras(ShortlistType.Holidays.typeName, true)

        override fun createFromParcel(parcel: Parcel): ShortListFragmentExtras {
            return ShortListFragmentExtras(parcel)
        }

        override fun newArray(size: Int): Array<ShortListFragmentExtras?> {
            return arrayOfNulls(size)
        }
    }
}
