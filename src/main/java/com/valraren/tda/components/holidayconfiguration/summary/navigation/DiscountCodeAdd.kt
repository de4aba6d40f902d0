/*
 * Declares a single stateless navigation action object that carries no data of its own.
 */
package com.valraren.tda.components.holidayconfiguration.summary.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction

object DiscountCodeAdd : BaseNavigationAction()
