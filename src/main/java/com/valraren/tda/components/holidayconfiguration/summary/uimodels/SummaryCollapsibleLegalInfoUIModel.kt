/*
 * Bundles legal text, a terms link with its title and a list of string pairs under model type 21.
 * It writes them to a Parcel as three strings followed by a generic list.
 */
package com.valraren.tda.components.holidayconfiguration.summary.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class SummaryCollapsibleLegalInfoUIModel(
    val description: String,
    val termsTitle: String,
    val termsUrl: String,
    val images: List<Pair<String, String>>
) : BaseViewModel(
    modelType = 21
) {

    companion object CREATOR : Parcelable.Creator<SummaryCollapsibleLegalInfoUIModel> {
        override fun createFromParcel(parcel: Parcel) = SummaryCollapsibleLegalInfoUIModel(parcel)
        override fun newArray(size: Int): Array<SummaryCollapsibleLegalInfoUIModel?> =
            arrayOfNulls(size)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        arrayListOf<Pair<String, String>>().also { parcel.readList(it, Pair::class.java.classLoader) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(termsTitle)
        parcel.writeString(termsUrl)
        parcel.writeList(images)
    }
}
