/*
 * Holds a region item of type 0 with an id passed to the base, a name and a list of nested
 * BaseViewModel details. Parcelling writes the base fields, then the name, then the details list,
 * and the parcel constructor reads them back in that order.
 */
package com.valraren.tda.components.guides.viewmodels.guides

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.guides.viewmodels.guides.base.GuidesBaseUIViewModel

/**
 * This item represents "Region"
 * [GuidesBaseUIViewModel.id] -> UNIQUE ID
 * [name] -> Region's name
 * [details] -> Can contains any of the [BaseViewModel] object
 */
class RegionUIViewModel : GuidesBaseUIViewModel {
    val name: String
    val details: List<BaseViewModel>

    constructor(id: String, details: List<BaseViewModel>, name: String) : super(
        type = 0,
        dataId = id
    ) {
        this.name = name
        this.details = details
    }

    constructor(parcel: Parcel) : super(parcel) {
        name = parcel.readString() ?: ""
        // readList fills a temporary mutable list and looks up element classes through the
        // BaseViewModel class loader. toList then copies the result into the read-only list held
        // by the field.
        details = mutableListOf<BaseViewModel>().also {
            parcel.readList(it, BaseViewModel::class.java.classLoader)
        }.toList()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionUIViewModel) return false
        if (!super.equals(other)) return false
        if (name != other.name) return false
        if (details != other.details) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + details.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(name)
        // writeList writes each element according to its runtime type, so every detail must be a
        // type the Parcel can write, such as a Parcelable.
        parcel.writeList(details)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegionUIViewModel> = object : Parcelable.Creator<RegionUIViewModel> {
            override fun createFromParcel(parcel: Parcel): RegionUIViewModel {
                return RegionUIViewModel(parcel)
            }

            override fun newArray(size: Int): Array<RegionUIViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
