/*
 * Creates TextValidationModel instances for the profile edit fields by reading error messages and
 * length limits from string and integer resources. The value -1 means "no resource": the resource
 * helpers return -1 for an integer and "" for a string instead of looking anything up. The public
 * factory methods pass resource IDs into createValidationModel, and any limit they leave out
 * defaults to -1. The two name factories also attach a NameValidator built from a regex string
 * resource and the same minimum and maximum name lengths.
 */
package com.valraren.tda.components.account.mapper

import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import app.core.system.providers.ContextProvider
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.validation.TextValidationModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.validation.NameValidator

class ProfileTextValidationModelProvider(
    private val stringProvider: StringProvider,
    private val topContextProvider: ContextProvider
) {
    /**
     * A new NameValidator is built on each call, and its pattern is read from a string resource
     * rather than written in the code.
     */
    internal fun createNameValidator() = NameValidator(
        stringProvider.getString(R.string.name_validator_allow_numbers_regex),
        getIntegerResource(R.integer.name_min_characters),
        getIntegerResource(R.integer.name_max_characters)
    )

    /**
     * Reads the value through the current context's Resources.getInteger. The -1 sentinel is
     * returned unchanged, so a field with no minimum receives -1 as its limit.
     */
    private fun getIntegerResource(
        @IntegerRes intResId: Int
    ): Int = if (intResId != -1) {
        topContextProvider.getContext().resources.getInteger(intResId)
    } else {
        intResId
    }

    /**
     * When no message is given, the sentinel produces an empty error text instead of a resource
     * lookup.
     */
    private fun getStringResource(@StringRes stringResId: Int): String = if (stringResId != -1) {
        stringProvider.getString(stringResId)
    } else {
        ""
    }

    /**
     * This is mandatory by default, uses the generic "required" message, and takes its length
     * limits from the name resources.
     */
    internal fun createNameValidationModel(
        isMandatory: Boolean = true,
        @StringRes errorMessageId: Int = R.string.customer_account_details_edit_required
    ) = TextValidationModel(
        getStringResource(errorMessageId),
        getIntegerResource(R.integer.name_min_characters),
        getIntegerResource(R.integer.name_max_characters),
        createNameValidator(),
        isMandatory
    )

    /**
     * No error ID is passed here, so the city model's error text is empty.
     */
    internal fun createCityValidationModel() = createValidationModel(
        minInput = R.integer.address_city_min_characters,
        maxInput = R.integer.address_max_characters
    )

    internal fun createAddressLineValidationModel() = createValidationModel(
        R.string.customer_account_details_edit_address_min,
        R.integer.address_min_characters,
        R.integer.address_max_characters
    )

    /**
     * Only a maximum length is set, so both the minimum and the error text use the sentinel path.
     */
    internal fun createAddressLine2ValidationModel() = createValidationModel(
        maxInput = R.integer.address_max_characters
    )

    internal fun createPostcodeValidationModel() = createValidationModel(
        R.string.customer_account_details_edit_postcode_min,
        R.integer.address_post_code_min_characters,
        R.integer.address_post_code_max_characters
    )

    internal fun createRelationshipValidationModel(@StringRes errorMessageId: Int) =
        createValidationModel(
            errorMessageId,
            R.integer.emergency_contact_relationship_min_characters,
            R.integer.emergency_contact_relationship_max_characters
        )

    /**
     * For the same arguments, this builds exactly the same model as createNameValidationModel.
     */
    internal fun createMandatoryNameValidationModel(
        isMandatory: Boolean = true,
        @StringRes errorMessageId: Int = R.string.customer_account_details_edit_required
    ) = TextValidationModel(
        getStringResource(errorMessageId),
        getIntegerResource(R.integer.name_min_characters),
        getIntegerResource(R.integer.name_max_characters),
        createNameValidator(),
        isMandatory
    )

    internal fun createPhoneNumberValidationModel(
        @StringRes errorMessageId: Int = R.string.customer_account_details_edit_number_min
    ) = createValidationModel(
        errorMessageId,
        R.integer.phone_number_min_characters,
        R.integer.phone_number_max_characters
    )

    /**
     * Only the message and both limits are passed to the model; no validator or mandatory flag is
     * set here.
     */
    private fun createValidationModel(
        @StringRes errorId: Int = -1,
        @IntegerRes minInput: Int = -1,
        @IntegerRes maxInput: Int = -1
    ) =
        TextValidationModel(
            getStringResource(errorId),
            getIntegerResource(minInput),
            getIntegerResource(maxInput)
        )
}
