/*
 * Navigation action that carries a payment link for the in-app browser.
 */
package com.valraren.tda.components.excursions.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction

data class ExcursionPersonalDetailsPayment(
    val excursionsPaymentLink: String
) : BaseNavigationAction()
