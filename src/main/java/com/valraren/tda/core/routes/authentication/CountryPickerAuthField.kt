/*
 * An authentication field that carries a list of choices. Every other AuthField property has a
 * default: id 0, no texts, no validator, input type and view model type -1, and not the last
 * field. The class does not override equals, so two instances compare by identity.
 */
package com.valraren.tda.core.routes.authentication

import com.valraren.tda.core.routes.AuthField
import com.valraren.tda.core.validation.Validator
import kotlin.jvm.JvmStatic

class CountryPickerAuthField(
    override val id: Int = 0,
    override val label: String? = null,
    override val tip: String? = null,
    override val hint: String? = null,
    override val isLastField: Boolean = false,
    override val editTextInputType: Int = -1,
    override val validator: Validator? = null,
    override val viewModelType: Int = -1,
    override val fieldName: String? = null,
    /**
     * The stored array itself, so a caller's changes to it show in this field.
     */
    val choices: Array<String>
) : AuthField {
    companion object {
        /**
         * JvmStatic lets Java call CountryPickerAuthField.create directly. The factory sets only
         * the view model type, field name and choices.
         */
        @JvmStatic
        fun create(viewModelType: Int, fieldName: String, choices: Array<String>) =
            CountryPickerAuthField(
                viewModelType = viewModelType,
                fieldName = fieldName,
                choices = choices
            )
    }
}
