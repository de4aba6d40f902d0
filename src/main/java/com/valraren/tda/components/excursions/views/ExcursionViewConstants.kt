/*
 * Declares an empty internal object in the excursion views package, with no members.
 */
package com.valraren.tda.components.excursions.views

internal object ExcursionViewConstants
