/*
 * Declares a single check that reports whether an object's input is valid.
 */
package com.valraren.tda.compkit.ui.viewmodels

interface ValidateInput {
    fun validate(): Boolean
}
