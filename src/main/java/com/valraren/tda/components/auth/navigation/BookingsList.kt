/*
 * A data-free singleton action that AuthenticationLauncherNavigationHandler matches by type.
 */
package com.valraren.tda.components.auth.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction

internal object BookingsList : BaseNavigationAction()
