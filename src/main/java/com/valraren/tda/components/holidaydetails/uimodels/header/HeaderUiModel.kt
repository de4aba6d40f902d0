/*
 * Groups a header's carousel images, optional logo banner, brand name label and deal label into a
 * parcelable model with type 0. writeToParcel stores the images as a typed list and each optional
 * part with writeParcelable. The parcel constructor reads them back in the same order, so the two
 * must change together.
 */
package com.valraren.tda.components.holidaydetails.uimodels.header

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.data.models.search.result.HotelBrandBanner
import kotlin.jvm.JvmField

class HeaderUiModel(
    val images: List<CarouselImageViewModel> = emptyList(),
    val logo: HotelBrandBanner? = null,
    val hotelBrandNameUiModel: HotelBrandNameUiModel? = null,
    val deal: DealUiModel? = null
) : BaseViewModel(0) {
    /**
     * A null image list becomes empty. Each readParcelable gets its type's class loader so the
     * nested CREATOR can be found, and it returns null where null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(CarouselImageViewModel.CREATOR) ?: emptyList(),
        parcel.readParcelable(HotelBrandBanner::class.java.classLoader),
        parcel.readParcelable(HotelBrandNameUiModel::class.java.classLoader),
        parcel.readParcelable(DealUiModel::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(images)
        parcel.writeParcelable(logo, 0)
        parcel.writeParcelable(hotelBrandNameUiModel, 0)
        parcel.writeParcelable(deal, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderUiModel> = object : Parcelable.Creator<HeaderUiModel> {
            override fun createFromParcel(parcel: Parcel): HeaderUiModel {
                return HeaderUiModel(parcel)
            }

            override fun newArray(size: Int): Array<HeaderUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
