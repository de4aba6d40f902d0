package com.valraren.tda.components.holidaysummary.viewmodels.product

import android.os.Parcel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * Row of a booked ancillary on the product screen; the type is ProductsAdapter's view type
 * (4 title and description, 5 information, 6 title and information, 7 title and listing).
 */
abstract class BookedAncillaryListingBaseViewModel : BaseViewModel {

    constructor(type: Int) : super(type)

    constructor(parcel: Parcel) : super(parcel)
}
