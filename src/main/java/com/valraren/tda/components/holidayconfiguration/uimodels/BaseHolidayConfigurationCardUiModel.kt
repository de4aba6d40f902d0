/*
 * Declares the abstract model for holiday configuration cards, which adds a call-to-action, an
 * enabled flag, a card type and an optional subtitle.
 */
package com.valraren.tda.components.holidayconfiguration.uimodels

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class BaseHolidayConfigurationCardUiModel(type: Int) :
    BaseViewModel(type) {

    abstract val cta: String
    abstract val isEnabled: Boolean
    abstract val cardType: String
    abstract val subtitle: String?

    object CardTypes {
        const val FLIGHTS = 7
    }
}
