/*
 * Carries an optional account type together with an excursions flag.
 */
package com.valraren.tda.components.auth.models

import com.valraren.tda.core.utils.AccountType

data class AuthLauncherModel(val accountType: AccountType?, val hasExcursions: Boolean)
