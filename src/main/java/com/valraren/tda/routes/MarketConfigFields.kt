/*
 * Assembles ordered lists of AuthField entries (labels, validated inputs, pickers and buttons) for
 * the login, registration and booking-retrieval screens. Text comes from StringProvider, integer
 * limits come from the resources of the context that ContextProvider returns, and MarketResolver
 * only picks the agreement label. Private builders fill a TextField or CtaButtonField builder with
 * id, label, field name, input type, validator, view model type and error text. The public list
 * getters call these builders in screen order. Every getter read builds new objects, so resources
 * are read and validators are created again each time.
 */
package com.valraren.tda.routes

import android.text.InputType
import androidx.annotation.IdRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import app.core.system.providers.ContextProvider
import com.valraren.tda.R
import com.valraren.tda.components.interim.InterimType
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.AuthField
import com.valraren.tda.core.routes.authentication.CountryPickerAuthField
import com.valraren.tda.core.routes.authentication.CtaButtonField
import com.valraren.tda.core.routes.authentication.TextField
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.core.validation.BookingReferenceValidator
import com.valraren.tda.core.validation.DateValidator
import com.valraren.tda.core.validation.EmailValidator
import com.valraren.tda.core.validation.NameOrEmailValidator
import com.valraren.tda.core.validation.NameValidator
import com.valraren.tda.core.validation.PasswordValidator
import com.valraren.tda.core.validation.Validator

/**
 * topContextProvider must yield a usable Context whenever a field with an integer limit or default
 * validator is built, since getIntegerResource reads resources on demand.
 */
class MarketConfigFields(private val topContextProvider: ContextProvider,
                         private val stringProvider: StringProvider, private val marketResolver: MarketResolver) {

    /**
     * Evaluated on every read: the Japan market gets the jetair agreement string, every other
     * market gets the general one.
     */
    private val agreementLabelRes
        get() = if (marketResolver.isJapan) R.string.customer_account_register_agreement_jetair
                else R.string.customer_account_register_agreement

    /**
     * Always uses id text_field_booking_reference, field name "id" and view model type 4, and the
     * field is clearable; the caller chooses the label, last-field flag, error text, validator and
     * the max-length resource id.
     */
    private fun buildBookingReferenceField(@StringRes labelStringId: Int, isLastField: Boolean, validationErrorMessage: String, bookingRefValidator: Validator, @IntegerRes maxCharactersResId: Int): TextField {
        return TextField.Builder().apply {
            setResId(R.id.text_field_booking_reference)
            setLabel(getStringResource(labelStringId))
            setTip(getStringResource(R.string.authentication_add_a_booking_label_booking_code_tip))
            setHint(getStringResource(R.string.authentication_textfield_booking_code_placeholder))
            setFieldName("id")
            setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            setValidator(bookingRefValidator)
            setLastField(isLastField)
            setViewModelType(4)
            setErrorMessage(validationErrorMessage)
            setMaxLength(resolveMaxLength(maxCharactersResId))
            setClearable(true)
        }.build()
    }

    /**
     * -1 is passed through unchanged as "no resource" (buildNameField's default -1 gives max
     * length -1); any other id, e.g. R.integer.retrieve_booking_reference_max_characters, is
     * replaced by the integer it names.
     */
    private fun resolveMaxLength(@IntegerRes number: Int) = if (number != -1) getIntegerResource(number) else number

    private fun getStringResource(@StringRes resId: Int): String {
        return stringProvider.getString(resId)
    }

    /**
     * Reads from whatever context the provider returns at call time; Resources throws if the id
     * does not name an integer.
     */
    private fun getIntegerResource(@IntegerRes resId: Int): Int {
        return topContextProvider.getContext().resources.getInteger(resId)
    }

    /**
     * The pattern is always R.string.booking_reference_regex; only the length bounds vary.
     * retrieveBookingReferenceFields overrides just the maximum, so its minimum stays
     * booking_reference_min_characters.
     */
    private fun createBookingReferenceValidator(@IntegerRes minCharsResId: Int = R.integer.booking_reference_min_characters, @IntegerRes maxCharactersResId: Int = R.integer.booking_reference_max_characters): BookingReferenceValidator {
        val regex = stringProvider.getString(R.string.booking_reference_regex)

        return BookingReferenceValidator(regex, getIntegerResource(minCharsResId), getIntegerResource(maxCharactersResId))
    }

    /**
     * Plain button with only a label and view model type, with no id, icon or link, unlike
     * buildCtaButtonWithId and buildArrowLinkCta.
     */
    private fun buildCtaAction(@StringRes resLabel: Int, viewModelType: Int): CtaButtonField {
        return CtaButtonField.Builder().apply {
            setLabel(getStringResource(resLabel))
            setViewModelType(viewModelType)
        }.build()
    }

    /**
     * Title (10007), subtitle (10001), booking-reference input flagged as last field, then
     * retrieve button (10010). Since the validator uses the default minimum, the first three match
     * retrieveBookingBaseFields(true).
     */
    val retrieveBookingReferenceFields: List<AuthField>
        get() {
            val fields = mutableListOf<AuthField>()

            // retrieve your booking
            fields.add(buildTextField(R.string.retrieve_bookings_title, 10007))
            fields.add(buildTextField(R.string.retrieve_bookings_subtitle, 10001))

            fields.add(buildBookingReferenceField(R.string.retrieve_bookings_label_bookref, true, getStringResource(R.string.retrieve_bookings_validation_characters_bookref_empty),
                    createBookingReferenceValidator(maxCharactersResId = R.integer.retrieve_booking_reference_max_characters), R.integer.retrieve_booking_reference_max_characters))

            fields.add(buildCtaAction(R.string.retrieve_bookings_cta_retrieve, 10010))

            return fields
        }

    /**
     * The link defaults to the HELPLOGIN routing string resource, so callers that pass only a
     * label still route there.
     */
    private fun buildHelpCta(@StringRes label: Int = R.string.authentication_add_a_booking_button_need_help_title, @StringRes link: Int = InterimType.HELPLOGIN.routingStringResource): CtaButtonField {
        return buildCtaButtonWithId(R.id.help_link_cta, label, link)

    }

    /**
     * Link button with a fixed view id, right-arrow icon and view model type 9000; the link stored
     * is the resolved string text, not the resource id.
     */
    private fun buildCtaButtonWithId(@IdRes id: Int, @StringRes label: Int, @StringRes link: Int): CtaButtonField {
        return CtaButtonField.Builder().apply {
            setId(id)
            setLabel(getStringResource(label))
            setIconId(R.drawable.ic_arrow_right)
            setViewModelType(9000)
            setLink(stringProvider.getString(link))
        }.build()
    }

    /**
     * Non-input text row with default id 0 and type 10001; enableLinks is turned on here only for
     * the registration agreement label.
     */
    fun buildTextField(@StringRes label: Int, viewModelType: Int = 10001, @IdRes id: Int = 0, enableLinks: Boolean = false): TextField {
        return TextField.Builder().apply {
            setResId(id)
            setLabel(getStringResource(label))
            setViewModelType(viewModelType)
            setLinksEnabled(enableLinks)
        }.build()
    }

    /**
     * Kotlin evaluates the default validator only when the caller omits it, so the name min/max
     * resources are read just for loginScreenFields. The field name is always "username",
     * including for the registration email field.
     */
    private fun buildInputField(@IdRes id: Int = R.id.text_field_username_or_email,
                                @StringRes labelId: Int = R.string.authentication_username_email_label,
                                validator: Validator = NameOrEmailValidator(
                                        getIntegerResource(R.integer.name_min_characters),
                                        getIntegerResource(R.integer.name_max_characters)),
                                validationErrorMessage: String? = null): TextField {
        return TextField.Builder().apply {
            setResId(id)
            setLabel(getStringResource(labelId))
            setFieldName("username")
            setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            setValidator(validator)
            setViewModelType(4)
            setErrorMessage(validationErrorMessage)
        }.build()
    }

    /**
     * Like buildCtaButtonWithId but sets no view id and uses view model type 1003.
     */
    fun buildArrowLinkCta(@StringRes label: Int, @StringRes link: Int): CtaButtonField {
        return CtaButtonField.Builder().apply {
            setLabel(getStringResource(label))
            setIconId(R.drawable.ic_arrow_right)
            setViewModelType(1003)
            setLink(stringProvider.getString(link))
        }.build()
    }

    /**
     * Login screen: username-or-email input, password (last field), country picker labelled
     * Germany, Austria and Switzerland, login button (10010), then four arrow links for forgot
     * password, help, privacy and terms.
     */
    val loginScreenFields: List<AuthField>
        get() {
            return listOf(
                    buildInputField(),
                    buildPasswordField(passwordRegex = R.string.password_validator_regex),
                    CountryPickerAuthField.create(3, "header_country", arrayOf(getStringResource(R.string.authentication_picker_country_germany), getStringResource(R.string.authentication_picker_country_austria), getStringResource(R.string.authentication_picker_country_switzerland))),
                    CtaButtonField.Builder().apply {
                        setLabel(getStringResource(R.string.authentication_login_cta))
                        setViewModelType(10010)
                    }.build(),
                    buildArrowLinkCta(R.string.authentication_login_button_forgot_password_title, R.string.module_config_route_forgot_password),
                    buildArrowLinkCta(R.string.authentication_login_button_need_help_title, R.string.module_config_route_email),
                    buildArrowLinkCta(R.string.authentication_login_button_privacy_title, R.string.module_config_route_privacy),
                    buildArrowLinkCta(R.string.authentication_login_button_terms_of_use, R.string.module_config_route_terms_and_conditions))
        }

    /**
     * Only the minimum is selectable; the maximum is always R.integer.name_max_characters and the
     * pattern R.string.name_validator_regex.
     */
    private fun createNameValidator(@IntegerRes minCharsResId: Int = R.integer.name_min_characters): NameValidator {
        val regex = stringProvider.getString(R.string.name_validator_regex)
        return NameValidator(regex, getIntegerResource(minCharsResId), getIntegerResource(R.integer.name_max_characters))
    }

    /**
     * Always id text_field_password, field name "password" and last field; passwordRegex is a
     * string resource whose text becomes the PasswordValidator pattern, so loginFields and
     * registrationFields apply different rules through different resources.
     */
    private fun buildPasswordField(@StringRes labelId: Int = R.string.authentication_label_password_title, @StringRes passwordRegex: Int = R.string.password_validator_regex, validationErrorMessage: String? = null): TextField {
        return TextField.Builder().apply {
            setResId(R.id.text_field_password)
            setLabel(getStringResource(labelId))
            setFieldName("password")
            setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
            setValidator(PasswordValidator(stringProvider.getString(passwordRegex)))
            setLastField(true)
            setViewModelType(4)
            setErrorMessage(validationErrorMessage)
        }.build()
    }

    /**
     * Omitting maxCharsResId leaves -1, which resolveMaxLength passes through, as in
     * registrationFields. Unlike buildSurnameField, this never sets the last-field flag.
     */
    fun buildNameField(@StringRes labelId: Int = R.string.authentication_label_first_name_title, validationErrorMessage: String? = null,
                       validator: Validator = createNameValidator(), @IntegerRes maxCharsResId: Int = -1): TextField {
        return TextField.Builder().apply {
            setResId(R.id.text_field_username)
            setLabel(getStringResource(labelId))
            setFieldName("username")
            setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            setValidator(validator)
            setViewModelType(4)
            setErrorMessage(validationErrorMessage)
            setMaxLength(resolveMaxLength(maxCharsResId))
        }.build()
    }

    /**
     * Same shape as buildNameField but with id text_field_surname, field name "surname" and an
     * isLastField flag that every caller in this class leaves false.
     */
    fun buildSurnameField(@StringRes labelId: Int = R.string.authentication_label_surname_title, validationErrorMessage: String? = null,
                          validator: Validator = createNameValidator(), @IntegerRes maxCharsResId: Int = -1, isLastField: Boolean = false): TextField {
        return TextField.Builder().apply {
            setResId(R.id.text_field_surname)
            setLabel(getStringResource(labelId))
            setFieldName("surname")
            setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            setValidator(validator)
            setLastField(isLastField)
            setViewModelType(4)
            setErrorMessage(validationErrorMessage)
            setMaxLength(resolveMaxLength(maxCharsResId))
        }.build()
    }

    /**
     * Sets no resource id or max length; input is checked by DateValidator and shown with view
     * model type 5.
     */
    private fun buildDepartureDateField(@StringRes labelStringId: Int, validationErrorMessage: String): TextField {
        return TextField.Builder().apply {
            setLabel(getStringResource(labelStringId))
            setFieldName("departureDate")
            setValidator(DateValidator())
            setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            setViewModelType(5)
            setErrorMessage(validationErrorMessage)
        }.build()
    }

    val retrieveBookingSurnameFields: List<AuthField>
        get() {
            val fields = mutableListOf<AuthField>()

            // Title, subtitle and booking reference come first. The booking reference is not the
            // last field because the surname follows it.
            fields.addAll(retrieveBookingBaseFields(false))

            // Minimum length comes from the registration screen resource and maximum from the
            // retrieve-surname resource; the error text is the "surname empty" string.
            fields.add(buildSurnameField(R.string.retrieve_bookings_label_surname,
                    getStringResource(R.string.retrieve_bookings_validation_characters_surname_empty), createNameValidator(R.integer.registration_screen_name_min_characters),
                    R.integer.retrieve_booking_surname_max_character))

            // Only the label is overridden, so the link stays the default HELPLOGIN route.
            fields.add(buildHelpCta(R.string.retrieve_bookings_label_need_help))

            fields.add(buildCtaAction(R.string.retrieve_bookings_cta_retrieve, 10010))

            return fields
        }

    /**
     * Returns a new mutable list on each call so callers can append their own fields; the flag
     * marks whether the booking-reference input is the last field, and both callers here pass
     * false because more inputs follow.
     */
    fun retrieveBookingBaseFields(isBookingReferenceLastField: Boolean): MutableList<AuthField> {
        val fields = mutableListOf<AuthField>()

        // retrieve your booking
        fields.add(buildTextField(R.string.retrieve_bookings_title, 10007))
        fields.add(buildTextField(R.string.retrieve_bookings_subtitle, 10001))

        fields.add(buildBookingReferenceField(R.string.retrieve_bookings_label_bookref, isBookingReferenceLastField, getStringResource(R.string.retrieve_bookings_validation_characters_bookref_empty),
                createBookingReferenceValidator(R.integer.booking_reference_min_characters, R.integer.retrieve_booking_reference_max_characters),
                R.integer.retrieve_booking_reference_max_characters))

        return fields
    }

    val retrieveBookingFields: List<AuthField>
        get() {
            val fields = mutableListOf<AuthField>()

            fields.addAll(retrieveBookingBaseFields(false))

            // The first-name field reuses the "surname empty" error text and the registration
            // minimum, with its own retrieve max-length resource.
            fields.add(buildNameField(R.string.retrieve_bookings_label_name, getStringResource(R.string.retrieve_bookings_validation_characters_surname_empty),
                    createNameValidator(R.integer.registration_screen_name_min_characters), R.integer.retrieve_booking_first_name_max_character))

            fields.add(buildSurnameField(R.string.retrieve_bookings_label_surname,
                    getStringResource(R.string.retrieve_bookings_validation_characters_surname_empty), createNameValidator(R.integer.registration_screen_name_min_characters),
                    R.integer.retrieve_booking_surname_max_character))

            // Departure date comes after both name fields and before the retrieve button, so the
            // list ends with four inputs followed by one button.
            fields.add(buildDepartureDateField(R.string.retrieve_bookings_label_departure, getStringResource(R.string.customer_account_retrieve_date_error)))

            fields.add(buildCtaAction(R.string.retrieve_bookings_cta_retrieve, 10010))

            return fields
        }

    /**
     * Customer-account login: email input with EmailValidator, password with the min-characters
     * regex and empty-field error, forgot-password link, login (10010) and register (20011)
     * buttons, then a title and a recover-account link.
     */
    val loginFields: List<AuthField>
        get() {
            return listOf(
                    buildInputField(
                            R.id.text_field_username_or_email,
                            R.string.customer_account_login_email_title,
                            EmailValidator(),
                            getStringResource(R.string.customer_account_login_email_error)),
                    buildPasswordField(R.string.customer_account_login_password_title, R.string.customer_account_password_min_characters_validator_regex, getStringResource(R.string.customer_account_login_empty_field)),
                    buildCtaButtonWithId(R.id.group_customer_account_forgot_password_btn, R.string.customer_account_login_forgotten_password, R.string.module_config_route_forgot_password),
                    buildCtaAction(R.string.customer_account_login_logincta, 10010),
                    buildCtaAction(R.string.customer_account_login_register, 20011),
                    buildTextField(R.string.customer_account_login_social_removal_title, 10007),
                    buildCtaButtonWithId(R.id.group_customer_account_recover_account, R.string.customer_account_login_social_removal_subtitle, R.string.module_config_route_customer_account_recover_account)
            )
        }

    /**
     * Salutation choices come from one string split on "|" (for instance "A|B" gives two options).
     * Name fields take the default -1 max length, and the agreement label is chosen by
     * agreementLabelRes for the market.
     */
    val registrationFields: List<AuthField>
        get() {
            return listOf(
                    buildTextField(R.string.customer_account_register_yourdetails, 10007),
                    buildTextField(R.string.customer_account_register_title, 10001, R.id.text_field_salutation_title),
                    CountryPickerAuthField.create(3, "salutation", getStringResource(R.string.customer_account_register_salutation).split("|").toTypedArray()),
                    buildNameField(R.string.customer_account_register_name, getStringResource(R.string.customer_account_retrieve_name_error), createNameValidator(R.integer.registration_screen_name_min_characters)),
                    buildSurnameField(R.string.customer_account_register_surname, getStringResource(R.string.customer_account_retrieve_name_error), createNameValidator(R.integer.registration_screen_name_min_characters)),
                    buildInputField(R.id.text_field_email, R.string.customer_account_register_email, EmailValidator(), getStringResource(R.string.customer_account_register_invalidemail)),
                    buildPasswordField(R.string.customer_account_register_password, R.string.customer_account_password_validator_regex, getStringResource(R.string.customer_account_register_invalidpassword)),
                    buildTextField(agreementLabelRes, enableLinks = true),
                    buildCtaAction(R.string.customer_account_register_registercta, 10010))
        }

}
