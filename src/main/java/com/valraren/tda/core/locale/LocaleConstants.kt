/*
 * Declares an empty LocaleConstants object with no members.
 */
package com.valraren.tda.core.locale

object LocaleConstants
