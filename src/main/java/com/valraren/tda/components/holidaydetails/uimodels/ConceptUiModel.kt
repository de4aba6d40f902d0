/*
 * Bundles a hotel brand banner, an image URL and nested content for the concept section. It
 * carries them through a Parcel in the order banner, string, then content.
 */
package com.valraren.tda.components.holidaydetails.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.holidaydetails.uimodels.base.HolidayDetailsBaseUIModel
import com.valraren.tda.data.models.search.result.HotelBrandBanner

data class ConceptUiModel(
    val hotelBrandBanner: HotelBrandBanner = HotelBrandBanner(),
    val imageUrl: String = "",
    val content: ContentUiModel = ContentUiModel()
) : HolidayDetailsBaseUIModel(7) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both nested objects are written with flags 0. The reading constructor must take the
        // three values back in this same order.
        parcel.writeParcelable(hotelBrandBanner, 0)
        parcel.writeString(imageUrl)
        parcel.writeParcelable(content, 0)
    }

    /**
     * Each nested object is read with its own class's loader so that its CREATOR can be found. A
     * null read falls back to a fresh default instance.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<HotelBrandBanner>(HotelBrandBanner::class.java.classLoader) ?: HotelBrandBanner(),
        source.readString() ?: "",
        source.readParcelable<ContentUiModel>(ContentUiModel::class.java.classLoader) ?: ContentUiModel()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConceptUiModel> = object : Parcelable.Creator<ConceptUiModel> {
            override fun createFromParcel(source: Parcel): ConceptUiModel = ConceptUiModel(source)
            override fun newArray(size: Int): Array<ConceptUiModel?> = arrayOfNulls(size)
        }
    }
}
