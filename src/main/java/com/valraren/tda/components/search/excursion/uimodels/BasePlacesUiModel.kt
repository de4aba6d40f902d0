/*
 * Common base for place list rows; it defines the row-type codes used by category and detail
 * items.
 */
package com.valraren.tda.components.search.excursion.uimodels

import android.os.Parcel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class BasePlacesUiModel : BaseViewModel {

    constructor(type: Int) : super(type)

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        const val PLACE_CATEGORY = 10
        const val PLACE_DETAIL = 11
    }
}
