/*
 * Abstract base that passes a view type number on to BaseViewModel; Types holds only an empty
 * companion object.
 */
package com.valraren.tda.components.account.travelcompanion.uimodels.base

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class TravelCompanionBaseUiModel constructor(
    type: Int
) : BaseViewModel(type) {

    class Types {
        companion object
    }
}
