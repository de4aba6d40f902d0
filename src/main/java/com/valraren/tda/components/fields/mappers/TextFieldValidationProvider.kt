/*
 * Builds TextValidationModel instances for form text fields. Error messages come from
 * StringProvider, and the name length limits come from integer resources read through the provided
 * context. Each call creates a new model. The email and name models attach a validator, while the
 * generic model relies only on character counts.
 */
package com.valraren.tda.components.fields.mappers

import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import app.core.system.providers.ContextProvider
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.validation.TextValidationModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.validation.EmailValidator
import com.valraren.tda.core.validation.NameValidator

class TextFieldValidationProvider(
    private val stringProvider: StringProvider,
    private val topContextProvider: ContextProvider,
) {

    /**
     * Mandatory by default. BaseFieldsResponseMapper passes the field's required flag instead.
     */
    fun createEmailValidationModel(isMandatory: Boolean = true) = TextValidationModel(
        stringProvider.getString(R.string.excursions_paxdetails_screen_email_validation),
        validator = EmailValidator(),
        isMandatory = isMandatory
    )

    /**
     * The -1 defaults are passed to TextValidationModel unchanged.
     */
    fun createValidationModel(
        @StringRes errorMessageStringId: Int,
        minChars: Int = -1,
        maxChars: Int = -1,
        mandatory: Boolean = true,
    ) = TextValidationModel(
        stringProvider.getString(errorMessageStringId),
        minChars,
        maxChars,
        isMandatory = mandatory
    )

    /**
     * The minimum and maximum are read separately for the model and for NameValidator, so both
     * always use the same resource values.
     */
    fun createNameValidationModel() = TextValidationModel(
        errorMessage = stringProvider.getString(R.string.excursions_paxdetails_screen_validation_required),
        minLength = resolveInteger(R.integer.excursion_name_min_characters),
        maxLength = resolveInteger(R.integer.name_max_characters),
        validator = NameValidator(
            stringProvider.getString(R.string.name_validator_regex),
            resolveInteger(R.integer.excursion_name_min_characters),
            resolveInteger(R.integer.name_max_characters)
        ),
        isMandatory = true
    )

    /**
     * An id of -1 is returned as is, with no resource lookup. Any other id is read from the
     * current context's resources, which throws Resources.NotFoundException if the id is unknown.
     */
    private fun resolveInteger(@IntegerRes intResId: Int) =
        if (intResId != -1) {
            topContextProvider.getContext().resources.getInteger(intResId)
        } else {
            intResId
        }
}
