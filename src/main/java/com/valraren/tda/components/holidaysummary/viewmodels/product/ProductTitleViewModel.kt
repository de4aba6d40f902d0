/*
 * Product row whose three constructors all pass the PRODUCT_TITLE_LISTING_VIEWMODEL type and
 * differ only in how the title is given; parcelling, equality and hashing come unchanged from the
 * base class.
 */
package com.valraren.tda.components.holidaysummary.viewmodels.product

import android.os.Parcel
import android.os.Parcelable

class ProductTitleViewModel : ProductListingBaseViewModel {

    /**
     * Titled by text, so titleId is fixed at -1.
     */
    constructor(desTitle: String, description: String, useHtmlString: Boolean) : super(
        ProductListingBaseViewModel.Types.PRODUCT_TITLE_LISTING_VIEWMODEL,
        -1, desTitle, description, useHtmlString
    )

    /**
     * Titled by id, so the text title is left empty.
     */
    constructor(titleId: Int, description: String, useHtmlString: Boolean) : super(
        ProductListingBaseViewModel.Types.PRODUCT_TITLE_LISTING_VIEWMODEL,
        titleId, "", description, useHtmlString
    )

    /**
     * Title only: description is empty and useHtmlString defaults to true.
     */
    constructor(desTitle: String) : super(
        ProductListingBaseViewModel.Types.PRODUCT_TITLE_LISTING_VIEWMODEL,
        desTitle = desTitle
    )

    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductTitleViewModel> =
            object : Parcelable.Creator<ProductTitleViewModel> {
                override fun createFromParcel(source: Parcel): ProductTitleViewModel {
                    return ProductTitleViewModel(source)
                }

                override fun newArray(size: Int): Array<ProductTitleViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
