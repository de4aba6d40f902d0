/*
 * Describes a separator list item whose only own field is an icon resource id, carried alongside
 * the base type, id and group id, and parcels that icon after the base fields.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class SeparatorViewModel : BaseViewModel {

    /**
     * Every constructor argument here also defaults to -1, so a separator built with no arguments
     * has type, id, group id and icon all at -1.
     */
    var iconResource = -1

    constructor(
        type: Int = -1,
        id: Int = -1,
        groupId: Int = -1,
        iconResource: Int = -1,
    ) : super(type, id, groupId) {
        this.iconResource = iconResource
    }

    constructor(source: Parcel) : super(source) {
        iconResource = source.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, then equal base fields, before it compares the
        // icon.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SeparatorViewModel

        return iconResource == other.iconResource
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + iconResource
        return result
    }

    override fun toString(): String {
        return "SeparatorViewModel(iconResource=$iconResource)"
    }


    /**
     * The icon goes last, after the base fields, which is where the parcel constructor reads it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(iconResource)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeparatorViewModel> = object : Parcelable.Creator<SeparatorViewModel> {
            override fun createFromParcel(parcel: Parcel): SeparatorViewModel {
                return SeparatorViewModel(parcel)
            }

            override fun newArray(size: Int): Array<SeparatorViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
