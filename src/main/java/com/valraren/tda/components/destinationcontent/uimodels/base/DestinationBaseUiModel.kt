/*
 * Gives destination UI models one parent that hands each subclass's integer type to BaseViewModel.
 */
package com.valraren.tda.components.destinationcontent.uimodels.base

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class DestinationBaseUiModel(type: Int) : BaseViewModel(type) {

    class Types {
        companion object
    }
}
