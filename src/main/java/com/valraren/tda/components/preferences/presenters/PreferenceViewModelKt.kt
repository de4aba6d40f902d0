/*
 * Key under which trackLoginClick reports which login button was tapped.
 */
package com.valraren.tda.components.preferences.presenters

internal const val ACCOUNT_PROFILE_LOGIN = "accountProfileLogin"
