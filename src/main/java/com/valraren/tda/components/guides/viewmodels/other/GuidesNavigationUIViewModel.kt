/*
 * Holds a guides navigation target as two integers, type and index, and makes it Parcelable so it
 * can be passed through a Parcel. The parcel constructor reads the two ints in the same order that
 * writeToParcel writes them.
 */
package com.valraren.tda.components.guides.viewmodels.other

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class GuidesNavigationUIViewModel(val type: Int, val index: Int) : Parcelable {
    /**
     * Reads type first and index second, matching writeToParcel; changing either order swaps the
     * two fields on the way back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuidesNavigationUIViewModel> =
            object : Parcelable.Creator<GuidesNavigationUIViewModel> {
                override fun createFromParcel(source: Parcel): GuidesNavigationUIViewModel {
                    return GuidesNavigationUIViewModel(source)
                }

                override fun newArray(size: Int): Array<GuidesNavigationUIViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuidesNavigationUIViewModel) return false

        return type == other.type &&
            index == other.index
    }

    /**
     * Combines both fields, e.g. type 2 and index 3 give 31 * 2 + 3 = 65.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + index
        return result
    }
}
