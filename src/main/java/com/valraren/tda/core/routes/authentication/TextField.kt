/*
 * Describes one text input of an authentication form. Instances can only be made through the
 * nested Builder, because the constructor is private. The Builder gathers values through chained
 * setters, and build copies whatever it holds at that moment into a new TextField, so one Builder
 * can produce several fields. Equality and hashing cover every property except errorMessage, so
 * two fields that differ only in their error message are equal and hash alike.
 */
package com.valraren.tda.core.routes.authentication

import androidx.annotation.IdRes
import com.valraren.tda.core.routes.AuthField
import com.valraren.tda.core.validation.Validator

/**
 * The properties marked override come from AuthField. errorMessage, isLinksEnabled, maxLength and
 * isClearable exist only here, so callers must hold a TextField reference to read them.
 */
class TextField private constructor(
    @param:IdRes override val id: Int,
    override val label: String?,
    override val tip: String?,
    override val hint: String?,
    override val fieldName: String?,
    override val editTextInputType: Int,
    override val viewModelType: Int,
    override val validator: Validator?,
    override val isLastField: Boolean,
    val errorMessage: String?,
    val isLinksEnabled: Boolean,
    val maxLength: Int,
    val isClearable: Boolean,
) : AuthField {

    /**
     * Checks exactly the properties that hashCode mixes, which keeps equals and hashCode
     * consistent. The same instance short-circuits to true, and any object that is not a TextField
     * gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextField) return false
        if (id != other.id) return false
        if (label != other.label) return false
        if (tip != other.tip) return false
        if (hint != other.hint) return false
        if (fieldName != other.fieldName) return false
        if (editTextInputType != other.editTextInputType) return false
        if (viewModelType != other.viewModelType) return false
        if (validator != other.validator) return false
        if (isLastField != other.isLastField) return false
        if (isLinksEnabled != other.isLinksEnabled) return false
        if (maxLength != other.maxLength) return false
        return isClearable == other.isClearable
    }

    /**
     * Folds each property into the running result by multiplying by 31 and adding. A null string
     * or a null validator counts as 0, Int properties are added as they are, and Booleans go
     * through their own hashCode.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (tip?.hashCode() ?: 0)
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (fieldName?.hashCode() ?: 0)
        result = 31 * result + editTextInputType
        result = 31 * result + viewModelType
        result = 31 * result + (validator?.hashCode() ?: 0)
        result = 31 * result + isLastField.hashCode()
        result = 31 * result + isLinksEnabled.hashCode()
        result = 31 * result + maxLength
        result = 31 * result + isClearable.hashCode()
        return result
    }

    class Builder {

        /**
         * These are the defaults when a setter is never called: 0 for the resource id, input type
         * and view model type, null for the texts and the validator, false for every flag, and -1
         * for maxLength.
         */
        private var resId: Int = 0
        private var label: String? = null
        private var tip: String? = null
        private var hint: String? = null
        private var fieldName: String? = null
        private var inputType: Int = 0
        private var viewModelType: Int = 0
        private var validator: Validator? = null
        private var lastField = false
        private var errorMessage: String? = null
        private var linksEnabled = false
        private var maxLength: Int = -1
        private var clearable: Boolean = false

        /**
         * Each call makes a fresh TextField from the current values. Setter calls made afterwards
         * do not change fields already built.
         */
        fun build(): TextField = TextField(
            id = resId,
            label = label,
            tip = tip,
            hint = hint,
            fieldName = fieldName,
            editTextInputType = inputType,
            viewModelType = viewModelType,
            validator = validator,
            isLastField = lastField,
            errorMessage = errorMessage,
            isLinksEnabled = linksEnabled,
            maxLength = maxLength,
            isClearable = clearable,
        )

        /**
         * These four setters return this explicitly, while the rest use apply. Both forms hand
         * back the same Builder, so calls chain in any order.
         */
        fun setClearable(isClearable: Boolean): Builder {
            this.clearable = isClearable
            return this
        }

        fun setInputType(inputType: Int): Builder {
            this.inputType = inputType
            return this
        }

        fun setLinksEnabled(enableLinks: Boolean): Builder {
            this.linksEnabled = enableLinks
            return this
        }

        /**
         * The string setters here take non-null values, unlike setErrorMessage. Once a label, tip,
         * hint or field name is set, it cannot be reset to null on the same Builder.
         */
        fun setFieldName(fieldName: String): Builder {
            this.fieldName = fieldName
            return this
        }

        fun setHint(hint: String) = apply {
            this.hint = hint
        }

        fun setResId(@IdRes resId: Int) = apply {
            this.resId = resId
        }

        fun setLabel(label: String) = apply {
            this.label = label
        }

        fun setLastField(isLastField: Boolean) = apply {
            this.lastField = isLastField
        }

        fun setMaxLength(maxLength: Int) = apply {
            this.maxLength = maxLength
        }

        fun setTip(tip: String) = apply {
            this.tip = tip
        }

        /**
         * Accepts null, so an error message set earlier can be cleared before build.
         */
        fun setErrorMessage(validationErrorMessage: String?) = apply {
            this.errorMessage = validationErrorMessage
        }

        fun setValidator(validator: Validator) = apply {
            this.validator = validator
        }

        fun setViewModelType(viewModelType: Int) = apply {
            this.viewModelType = viewModelType
        }
    }
}
