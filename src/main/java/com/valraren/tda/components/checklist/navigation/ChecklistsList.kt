/*
 * A navigation action that carries no data; ChecklistNavigationHandler dispatches it to openList.
 */
package com.valraren.tda.components.checklist.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction

object ChecklistsList: BaseNavigationAction()
