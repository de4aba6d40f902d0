/*
 * Abstract hotel view model base whose two constructors forward a type code or a Parcel to
 * BaseViewModel.
 */
package com.valraren.tda.components.hotel.viewmodels.base

import android.os.Parcel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class HotelBaseViewModel : BaseViewModel {

    constructor(type: Int) : super(type)

    class Types {
        companion object
    }


    constructor(parcel: Parcel) : super(parcel)

}
