package com.valraren.tda.core.routes.authentication

import com.valraren.tda.core.routes.AuthField
import com.valraren.tda.core.validation.Validator
import kotlin.jvm.JvmStatic

class CountryPickerAuthField(
    private val id: Int = 0,
    private val label: String? = null,
    private val tip: String? = null,
    private val hint: String? = null,
    private val isLastField: Boolean = false,
    private val editTextInputType: Int = -1,
    private val validator: Validator? = null,
    private val viewModelType: Int = -1,
    private val fieldName: String? = null,
    private val choices: Array<String>
) : AuthField {
    override fun isLastField(): Boolean = isLastField

    override fun getLabel() = label

    override fun getFieldName() = fieldName

    override fun getValidator() = validator
    override fun getViewModelType(): Int = viewModelType

    override fun getTip(): String? = tip

    override fun getEditTextInputType(): Int = editTextInputType

    override fun getHint(): String? = hint

    override fun getId(): Int = id

    /**
     * Returns the stored array itself, so a caller's changes to it show in this field.
     */
    fun getChoices(): Array<String> = choices

    companion object {
        /**
         * Leaves id 0, no label, tip, hint or validator, not last field, and input type -1.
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
