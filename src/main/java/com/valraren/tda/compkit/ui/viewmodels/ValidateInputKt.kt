/*
 * Runs validate() on every argument and returns true only if all pass, or true when given none.
 */
@file:JvmName("ValidateInputKt")

package com.valraren.tda.compkit.ui.viewmodels

fun validateAll(vararg toValidate: ValidateInput): Boolean {
    return toValidate.fold(true) { validateResult, data ->
        validateResult and data.validate()
    }
}
