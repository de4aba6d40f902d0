/*
 * Navigation action that opens excursion search with the given fragment extras.
 */
package com.valraren.tda.components.excursions.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras

data class ExcursionsListNavigationAction(
    val excursionsFragmentExtras: ExcursionsFragmentExtras
) : BaseNavigationAction()
