/*
 * Shared base for the two checklist row models: it holds the model type values that tell row kinds
 * apart and passes a type or a Parcel to BaseViewModel.
 */
package com.valraren.tda.components.checklist.adapters.viewmodels

import android.os.Parcel
import androidx.annotation.Keep
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class BaseChecklistUIModel :
    BaseViewModel {

    /**
     * 0 marks a checklist summary row and 1 an item row; each subclass constructor passes one.
     */
    @Keep
    class Types {
        companion object {
            const val TYPE_CHECKLIST_VIEW = 0
            const val TYPE_CHECKLIST_ITEMS_VIEW = 1
        }
    }

    constructor(type: Int) : super(
        modelType = type
    )

    constructor(source: Parcel) : super(source)
}
