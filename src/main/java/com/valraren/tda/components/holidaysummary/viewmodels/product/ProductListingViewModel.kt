/*
 * Product details row that passes the PRODUCT_DETAILS_VIEWMODEL type with a title id, an optional
 * title and a required description; useHtmlString stays true from the base default.
 */
package com.valraren.tda.components.holidaysummary.viewmodels.product

import android.os.Parcel
import android.os.Parcelable

class ProductListingViewModel : ProductListingBaseViewModel {
    /**
     * A null desTitle becomes an empty title in the base constructor.
     */
    constructor(titleId: Int = -1, desTitle: String? = "", description: String) : super(
        ProductListingBaseViewModel.Types.PRODUCT_DETAILS_VIEWMODEL,
        titleId, desTitle, description
    )

    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductListingViewModel> =
            object : Parcelable.Creator<ProductListingViewModel> {
                override fun createFromParcel(source: Parcel): ProductListingViewModel {
                    return ProductListingViewModel(source)
                }

                override fun newArray(size: Int): Array<ProductListingViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
