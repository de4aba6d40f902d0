/*
 * Common parent for the location-and-map UI models. It passes either a type code or a parcel to
 * BaseViewModel, and Types holds the type codes.
 */
package com.valraren.tda.components.holidaydetails.locationandmap.uimodels

import android.os.Parcel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * Base class model
 */
abstract class LocationAndMapBaseUiModel : BaseViewModel {

    constructor(type: Int) : super(type)

    constructor(source: Parcel) : super(source)

    /**
     * Location And Map Types
     */
    class Types private constructor() {
        companion object {
            const val MAP = 1
        }
    }
}
