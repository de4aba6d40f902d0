/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.valraren.tda.components.account.utils

object SelectedShadowUtils
