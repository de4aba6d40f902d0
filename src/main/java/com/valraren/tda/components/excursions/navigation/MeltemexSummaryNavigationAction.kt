/*
 * Navigation request for the summary step, carrying the excursion extras object as its only
 * payload.
 */
package com.valraren.tda.components.excursions.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras

data class MeltemexSummaryNavigationAction(
    val excursionsFragmentExtras: ExcursionsFragmentExtras,
) : BaseNavigationAction()
