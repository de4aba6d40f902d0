/*
 * Wraps an optional text and its validation model; two instances are equal only when both match.
 */
package com.valraren.tda.components.account.viewmodels.edit.profile

import com.valraren.tda.compkit.extensions.orZero
import com.valraren.tda.compkit.ui.validation.TextValidationModel

class ProfileTextValidationUIModel(
    val value: String?,
    val textInputValidationModel: TextValidationModel
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileTextValidationUIModel) return false
        if (value != other.value) return false
        return textInputValidationModel == other.textInputValidationModel
    }

    override fun hashCode(): Int {
        // Multiplies the value's hash by 31 and adds the validation hash, using the same two
        // fields that equals checks.
        return value?.hashCode().orZero() * 31 + textInputValidationModel.hashCode().orZero()
    }
}
