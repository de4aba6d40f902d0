/*
 * Shared base for the cyrovia UI models, which passes each subclass's type code, -1, a group id
 * defaulting to -1 and a data id defaulting to empty to BaseViewModel.
 */
package com.valraren.tda.components.cyrovia.uimodels

import android.annotation.SuppressLint
import android.os.Parcel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

@SuppressLint("ParcelCreator")
open class BaseCyroviaViewModel : BaseViewModel {

    constructor(
        type: Int,
        groupId: Int? = -1,
        dataId: String? = "",
    ) : super(
        type,
        -1,
        groupId,
        dataId
    )

    constructor(parcel: Parcel) : super(parcel)

    class Types {
        companion object
    }

}
