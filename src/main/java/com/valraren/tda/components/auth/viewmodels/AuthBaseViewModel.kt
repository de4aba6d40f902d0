/*
 * Base for the auth screen's parcelable view models, passing a type and an id through to
 * BaseViewModel.
 */
package com.valraren.tda.components.auth.viewmodels

import android.os.Parcel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class AuthBaseViewModel : BaseViewModel {

    class Types {
        companion object
    }

    constructor(type: Int, id: Int = -1) : super(type, id)

    constructor(parcel: Parcel) : super(parcel)
}
