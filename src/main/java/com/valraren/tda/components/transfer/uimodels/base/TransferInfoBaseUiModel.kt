/*
 * Abstract base for transfer info items that passes a view type to BaseViewModel, with constants
 * for status and title items.
 */
package com.valraren.tda.components.transfer.uimodels.base

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class TransferInfoBaseUiModel(type: Int) : BaseViewModel(type) {

    class Types {
        companion object {
            const val TYPE_STATUS_DESCRIPTION = 4
            const val TYPE_TITLE = 5
        }
    }

}
