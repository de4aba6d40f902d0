/*
 * Base type for flight list items. Each subclass passes one fixed view-type number from Types up
 * to BaseViewModel.
 */
package com.valraren.tda.components.flight.uimodels.inner

import android.os.Parcel

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class BaseFlightUiModel : BaseViewModel {

    /**
     * Used by subclasses that build an item directly, with one of the Types constants.
     */
    constructor(type: Int) : super(type)
    /**
     * Rebuilds an item from a Parcel by passing it to BaseViewModel's parcel constructor.
     */
    constructor(parcel: Parcel) : super(parcel)

    // View types of the flight items
    class Types {
        companion object {
            /**
             * The numbers have gaps, so a new type must take a number not already used here.
             */
            const val FLIGHT_HIGHLIGHT = 2
            const val PASSENGER_DETAILS = 5
            const val DISCLAIMER = 6
            const val ADDITIONAL_INFO = 10
            const val FLIGHT_MULTI_LEG = 11
            const val FLIGHT_CHECK_IN_ERROR = 15
        }
    }
}
