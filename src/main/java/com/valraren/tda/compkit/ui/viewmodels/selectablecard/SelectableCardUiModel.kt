/*
 * Abstract base for selectable card models. It passes the type to BaseViewModel and holds
 * selection state, optional bottom text and a tap flag.
 */
package com.valraren.tda.compkit.ui.viewmodels.selectablecard

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class SelectableCardUiModel (
    type: Int,
    open var selected: Boolean,
    open val bottomText: String?,
    expanded: Boolean,
    val allowTapSelectedCard: Boolean = false
) : BaseViewModel(type) {
    class Types {
        companion object {

        }
    }
}
