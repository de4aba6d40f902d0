/*
 * Navigation request carrying a payment link and a total price that callers may omit.
 */
package com.valraren.tda.components.excursions.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction

data class MeltemexPaymentNavigationAction(
    val meltemexPaymentLink: String,
    val totalPriceValue: String = "",
) : BaseNavigationAction()
