/*
 * Shows four text fields for a complaint (booking reference, first name, surname and email) and
 * exposes them together as one ComplaintsUserInfo value. Every constructor inflates the layout
 * binding into this view, then sets hints and validation models and attaches content descriptions,
 * so the fields are ready before any caller reads or writes userInfo. Reading userInfo builds a
 * fresh value from the trimmed field texts, while writing it pushes each value back into its edit
 * text. Validation is delegated to the four input layouts through the Validatable contract.
 */
package com.valraren.tda.components.complaints.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.ui.validation.TextValidationModel
import com.valraren.tda.compkit.ui.validation.Validatable
import com.valraren.tda.compkit.ui.viewmodels.validateAll
import com.valraren.tda.compkit.ui.views.ValidatableTextInputLayout
import com.valraren.tda.components.complaints.data.ComplaintsUserInfo
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.validation.EmailValidator
import com.valraren.tda.databinding.ComplainsUserDetailsLayoutBinding

class ComplaintsUserInfoView : ConstraintLayout, Validatable {

    /**
     * Initialised as a property, so it runs after the super constructor and before every
     * constructor body; the setup calls in those bodies rely on the layout already being inflated
     * and attached to this view.
     */
    private val binding = ComplainsUserDetailsLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Lazy, so the provider is first fetched when setupHintsAndValidation runs during
     * construction.
     */
    private val stringProvider: StringProvider by lazy { ResourcesModule.provideStringProvider() }
    private val bookingRefLayout: ValidatableTextInputLayout
        get() = binding.complaintBookingRefLayout
    private val firstNameLayout: ValidatableTextInputLayout
        get() = binding.complaintFirstNameLayout
    private val surnameLayout: ValidatableTextInputLayout
        get() = binding.complaintSurnameLayout
    private val emailLayout: ValidatableTextInputLayout
        get() = binding.complaintEmailLayout

    private val bookingRefEt: EditText
        get() = binding.complaintBookingRefEditText
    private val firstNameEt: EditText
        get() = binding.complaintFirstNameEditText
    private val surnameEt: EditText
        get() = binding.complaintSurnameEditText
    private val emailEt: EditText
        get() = binding.complaintEmailEditText

    constructor(context: Context) : super(context) {
        setupHintsAndValidation()
        setupAutomationIds()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupHintsAndValidation()
        setupAutomationIds()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupHintsAndValidation()
        setupAutomationIds()
    }

    fun setupHintsAndValidation() {
        bookingRefLayout.hint = stringProvider.getString(R.string.complaints_details_booking_ref)
        firstNameLayout.hint = stringProvider.getString(R.string.complaints_details_first_name)
        surnameLayout.hint = stringProvider.getString(R.string.complaints_details_surname)
        emailLayout.hint = stringProvider.getString(R.string.complaints_details_email)

        // The same model instance is given to the booking reference, first name and surname
        // layouts; it pairs the empty-field message with isMandatory and has no custom validator.
        val emptyFieldModel =
            TextValidationModel(
                stringProvider.getString(R.string.complaints_details_empty_field),
                isMandatory = true
            )
        // The email field is also mandatory but additionally runs EmailValidator and carries the
        // invalid-format message.
        val emailValidatableModel = TextValidationModel(
            stringProvider.getString(R.string.complaints_details_invalid_email_format),
            validator = EmailValidator(),
            isMandatory = true
        )

        bookingRefLayout.setValidationModel(emptyFieldModel)
        firstNameLayout.setValidationModel(emptyFieldModel)
        surnameLayout.setValidationModel(emptyFieldModel)
        emailLayout.setValidationModel(emailValidatableModel)
    }

    fun setupAutomationIds() {
        // Content descriptions come from string resources separate from the hints, so each edit
        // text gets its own description.
        bookingRefEt.buildContentDescription(R.string.complaints_user_info_booking_ref)
        firstNameEt.buildContentDescription(R.string.complaints_user_info_first_name)
        surnameEt.buildContentDescription(R.string.complaints_user_info_surname)
        emailEt.buildContentDescription(R.string.complaints_user_info_email)
    }

    var userInfo: ComplaintsUserInfo
        get() {
            // Each value is trimmed, so "  AB123 " typed in the field comes back as "AB123", while
            // the field itself keeps the spaces.
            val ref = bookingRefEt.text.toString().trim()
            val name = firstNameEt.text.toString().trim()
            val surname = surnameEt.text.toString().trim()
            val email = emailEt.text.toString().trim()
            return ComplaintsUserInfo(
                reservationCode = ref,
                firstName = name,
                surname = surname,
                email = email
            )
        }
        set(userInfo) {
            // The setter writes each value as given, without trimming, through the imported text
            // helper rather than calling setText directly.
            Sydalio.setTextValue(bookingRefEt, userInfo.reservationCode)
            Sydalio.setTextValue(firstNameEt, userInfo.firstName)
            Sydalio.setTextValue(surnameEt, userInfo.surname)
            Sydalio.setTextValue(emailEt, userInfo.email)
        }

    /**
     * The result depends on the models attached in setupHintsAndValidation, so that method must
     * have run first, which every constructor ensures.
     */
    override fun isValid() = validateAll(bookingRefLayout, firstNameLayout, surnameLayout, emailLayout)

    override fun clearValidation() {

    }

    override fun resetValidation() {

    }
}
