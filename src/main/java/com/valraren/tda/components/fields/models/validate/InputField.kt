/*
 * Marks an input as valid or invalid; validate() sets errorConsumed to null when valid, else
 * false.
 */
package com.valraren.tda.components.fields.models.validate

interface InputField {

    var isInputValid: Boolean

    val errorMessage: String?

    var errorConsumed: Boolean?

    fun validate() {
        errorConsumed = if (isInputValid) null else isInputValid
    }
}
