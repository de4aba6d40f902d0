/*
 * A call-to-action button entry for an authentication form, holding a link and a drawable icon
 * alongside the AuthField properties. The constructor is private, so instances come from Builder.
 * The builder sets only the view model type, link, icon, label and id. Tip, hint, field name and
 * validator stay null, the input type stays -1 and isLastField stays false. equals and hashCode
 * cover all eleven constructor values, so two fields built with the same settings are equal and
 * hash alike.
 */
package com.valraren.tda.core.routes.authentication

import androidx.annotation.DrawableRes
import com.valraren.tda.core.routes.AuthField
import com.valraren.tda.core.validation.Validator

class CtaButtonField private constructor(
    override val viewModelType: Int,
    val link: String?,
    @DrawableRes private val iconId: Int,
    override val label: String? = null,
    override val tip: String? = null,
    override val hint: String? = null,
    override val fieldName: String? = null,
    override val validator: Validator? = null,
    private val fieldId: Int = 0,
    override val isLastField: Boolean = false,
    override val editTextInputType: Int = -1
) : AuthField {
    /**
     * The id is stored under the private name fieldId; this getter exposes it as the AuthField id.
     */
    override val id: Int
        get() = fieldId

    /**
     * Returns true for the same instance. Otherwise it compares each value in constructor order
     * and returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CtaButtonField) return false

        if (viewModelType != other.viewModelType) return false
        if (link != other.link) return false
        if (iconId != other.iconId) return false
        if (label != other.label) return false
        if (tip != other.tip) return false
        if (hint != other.hint) return false
        if (fieldName != other.fieldName) return false
        // Validators are compared with the validator's own equals method.
        if (validator != other.validator) return false
        if (fieldId != other.fieldId) return false
        if (isLastField != other.isLastField) return false
        if (editTextInputType != other.editTextInputType) return false

        return true
    }

    /**
     * Starts from viewModelType and folds in each value in the same order as equals by multiplying
     * by 31 and adding. Null values add 0, and isLastField adds its Boolean hash.
     */
    override fun hashCode(): Int {
        var result = viewModelType
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + iconId
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (tip?.hashCode() ?: 0)
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (fieldName?.hashCode() ?: 0)
        result = 31 * result + (validator?.hashCode() ?: 0)
        result = 31 * result + fieldId
        result = 31 * result + isLastField.hashCode()
        result = 31 * result + editTextInputType
        return result
    }

    class Builder {
        /**
         * If a setter is never called, its value keeps the default shown here: 0 for the numbers
         * and null for link and label.
         */
        private var viewModelType: Int = 0
        private var link: String? = null

        @DrawableRes
        private var iconId: Int = 0

        private var label: String? = null
        private var fieldId: Int = 0
        fun setLink(link: String) = apply { this.link = link }

        fun setIconId(@DrawableRes iconId: Int) = apply { this.iconId = iconId }

        fun setLabel(label: String) = apply { this.label = label }

        fun setViewModelType(viewModelType: Int) = apply { this.viewModelType = viewModelType }
        fun setId(id: Int) = apply { this.fieldId = id }

        /**
         * Passes only the five builder values to the constructor, so every other property takes
         * its constructor default. Each call makes a new instance.
         */
        fun build() = CtaButtonField(
            viewModelType,
            link,
            iconId = iconId,
            label = label,
            fieldId = fieldId
        )
    }
}
