package com.valraren.tda.core.routes

import androidx.annotation.IdRes
import com.valraren.tda.core.validation.Validator

interface AuthField {
    @IdRes
    fun getId(): Int
    fun isLastField(): Boolean
    fun getHint(): String?
    fun getLabel(): String?
    fun getFieldName(): String?
    fun getValidator(): Validator?
    fun getViewModelType(): Int
    fun getTip(): String?
    fun getEditTextInputType(): Int

    companion object {
        // Constant value exposed as a static field of the interface.
        @JvmField
        val begin = begin()
        /**
         * Always returns true, so begin is true once the companion is initialized.
         */
        private fun begin(): Boolean {
            return true
        }
    }
}
