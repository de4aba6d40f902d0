/*
 * Groups a list of image cards into one model and writes them through a Parcel as a typed list
 * after the base fields.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class ListInfoCardViewModel : BaseViewModel {

    private val infoCards: List<InfoCardImageViewModel>

    constructor(
        infoCardImageViewModels: ArrayList<InfoCardImageViewModel>
    ) : super(1002) {
        // The caller's ArrayList is kept by reference, so later changes the caller makes to that
        // list show through here.
        infoCards = infoCardImageViewModels
    }

    private constructor(
        parcel: Parcel
    ) : super(parcel) {
        // Each card is rebuilt through InfoCardImageViewModel.CREATOR, so a subclass instance that
        // was written comes back as the base card class. A null result becomes an empty list.
        infoCards = parcel.createTypedArrayList(InfoCardImageViewModel.CREATOR)?.toList()
            ?: emptyList()
    }

    /**
     * Returns a fresh ArrayList on every call, so callers can change the returned list without
     * touching the stored cards.
     */
    fun getInfoCards(): List<InfoCardImageViewModel> {
        return ArrayList<InfoCardImageViewModel>().apply {
            addAll(infoCards)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(infoCards)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListInfoCardViewModel> = object : Parcelable.Creator<ListInfoCardViewModel> {
            override fun createFromParcel(source: Parcel): ListInfoCardViewModel = ListInfoCardViewModel(source)
            override fun newArray(size: Int): Array<ListInfoCardViewModel?> = arrayOfNulls(size)
        }
    }
}
