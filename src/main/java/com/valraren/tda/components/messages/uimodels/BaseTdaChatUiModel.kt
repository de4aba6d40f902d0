/*
 * Abstract chat UI model base forwarding a type code and an id, default -1, or a parcel to
 * BaseViewModel.
 */
package com.valraren.tda.components.messages.uimodels

import android.os.Parcel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class BaseTdaChatUiModel : BaseViewModel {

    constructor(
        type: Int,
        id: Int = -1
    ) : super(modelType = type, id = id)

    constructor(parcel: Parcel) : super(parcel)

    class Types {
        companion object
    }
}
