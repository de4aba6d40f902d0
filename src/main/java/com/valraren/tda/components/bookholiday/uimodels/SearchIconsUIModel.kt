/*
 * Wraps a list of SearchIcon in a BaseViewModel, passing 3 to the base constructor and parcelling
 * the list after whatever the base class writes.
 */
package com.valraren.tda.components.bookholiday.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class SearchIconsUIModel : BaseViewModel {

    var icons: List<SearchIcon> = listOf()

    constructor(icons: List<SearchIcon>) : super(3) {
        this.icons = icons
    }

    constructor(parcel: Parcel) : super(parcel) {
        val list = ArrayList<SearchIcon>()
        parcel.readList(list, SearchIcon::class.java.classLoader)
        icons = list
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // super must write first because the Parcel constructor lets the base class read its part
        // before readList; swapping the order misaligns every field.
        super.writeToParcel(parcel, flags)
        parcel.writeList(icons)
    }

    companion object CREATOR : Parcelable.Creator<SearchIconsUIModel> {
        override fun createFromParcel(parcel: Parcel): SearchIconsUIModel {
            return SearchIconsUIModel(parcel)
        }

        override fun newArray(size: Int): Array<SearchIconsUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
