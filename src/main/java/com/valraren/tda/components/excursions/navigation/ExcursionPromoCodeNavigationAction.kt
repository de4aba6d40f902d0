/*
 * Navigation action that opens the cart for an optional cart id.
 */
package com.valraren.tda.components.excursions.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction

data class ExcursionPromoCodeNavigationAction(
    val cartId: String?
) : BaseNavigationAction()
