/*
 * Describes one entry of an authentication form: its view id, texts, validator, input type, view
 * model type and whether it ends the form.
 */
package com.valraren.tda.core.routes

import androidx.annotation.IdRes
import com.valraren.tda.core.validation.Validator

interface AuthField {
    @get:IdRes
    val id: Int
    val isLastField: Boolean
    val hint: String?
    val label: String?
    val fieldName: String?
    val validator: Validator?
    val viewModelType: Int
    val tip: String?
    val editTextInputType: Int

    companion object {
        // Constant value exposed as a static field of the interface.
        @JvmField
        val begin = begin()
        /**
         * Returns true on every call, so begin is always true.
         */
        private fun begin(): Boolean {
            return true
        }
    }
}
