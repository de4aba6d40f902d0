/*
 * Navigation request for ticket selection; like the summary action it holds only the excursion
 * extras, so data class equality compares just those extras.
 */
package com.valraren.tda.components.excursions.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras

data class MeltemexTicketSelectionNavigationAction(
    val excursionsFragmentExtras: ExcursionsFragmentExtras,
) : BaseNavigationAction()
