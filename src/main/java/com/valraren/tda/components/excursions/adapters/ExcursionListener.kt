/*
 * Declares the callbacks excursion detail rows use: opening a URL plus primary and secondary
 * actions, on top of the inherited header actions.
 */
package com.valraren.tda.components.excursions.adapters

import com.valraren.tda.compkit.ui.viewholders.listeners.HeaderWithActionsListener

internal abstract class ExcursionListener : HeaderWithActionsListener() {
    abstract fun onUrlClicked(url: String)
    abstract fun onPrimaryAction()
    abstract fun onSecondaryAction()
}
