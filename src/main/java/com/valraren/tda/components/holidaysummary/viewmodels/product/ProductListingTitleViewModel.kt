/*
 * Title-only product row: its single public constructor passes the PRODUCT_TITLE_VIEWMODEL type
 * and the title, leaving titleId at -1, description empty and useHtmlString true from the base
 * defaults.
 */
package com.valraren.tda.components.holidaysummary.viewmodels.product

import android.os.Parcel
import android.os.Parcelable

class ProductListingTitleViewModel : ProductListingBaseViewModel {

    constructor(desTitle: String) : super(ProductListingBaseViewModel.Types.PRODUCT_TITLE_VIEWMODEL, desTitle = desTitle)

    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        // CREATOR rebuilds this subclass through the base parcel constructor, since the class adds
        // no fields of its own.
        @JvmField
        val CREATOR: Parcelable.Creator<ProductListingTitleViewModel> =
            object : Parcelable.Creator<ProductListingTitleViewModel> {
                override fun createFromParcel(source: Parcel): ProductListingTitleViewModel {
                    return ProductListingTitleViewModel(source)
                }

                override fun newArray(size: Int): Array<ProductListingTitleViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
