/*
 * Holds a country entry for the guides list: an id passed to the base as dataId with type 1, plus
 * a name. The base class writes and reads its own fields first, so the name always follows them in
 * the parcel, and equality and hashing extend the base result with the name.
 */
package com.valraren.tda.components.guides.viewmodels.guides

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.guides.viewmodels.guides.base.GuidesBaseUIViewModel

class CountryUIViewModel : GuidesBaseUIViewModel {
    val name: String

    constructor(id: String, name: String) : super(
        type = 1,
        dataId = id
    ) {
        this.name = name
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null string read from the parcel becomes an empty name, which keeps the property
        // non-null.
        name = parcel.readString() ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryUIViewModel) return false
        if (!super.equals(other)) return false
        return name == other.name
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryUIViewModel> = object : Parcelable.Creator<CountryUIViewModel> {
            override fun createFromParcel(parcel: Parcel): CountryUIViewModel {
                return CountryUIViewModel(parcel)
            }

            override fun newArray(size: Int): Array<CountryUIViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
