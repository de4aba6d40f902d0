/*
 * Root of the boarding pass item models. Each subclass passes one of the Types codes up to
 * BaseViewModel, which also reads and writes the parcel fields that all subclasses share.
 */
package com.valraren.tda.components.boardingpass.viewmodels

import android.os.Parcel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class BaseBoardingPassUIModel : BaseViewModel {

    constructor(type: Int, groupId: Int? = -1, dataId: String? = "") : super(type, -1, groupId, dataId)

    constructor(parcel: Parcel): super(parcel)

    class Types {
        companion object{
            const val EMPTY = 0
            const val PASSENGER = 1
            const val REFRESH = 2
            const val QR = 3
            const val UNSUPPORTED = 4
        }
    }
}
