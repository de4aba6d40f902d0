/*
 * Provides a form view with name, email and description fields. It sets the hints, validation
 * models and content descriptions once at construction, then turns the trimmed field text into a
 * ReportIssue. Callers are expected to check isValid before calling getReportIssue, because the
 * getter only reads the fields and does no validation of its own.
 */
package com.valraren.tda.components.appinformation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.ui.validation.TextValidationModel
import com.valraren.tda.compkit.ui.validation.Validatable
import com.valraren.tda.compkit.ui.viewmodels.validateAll
import com.valraren.tda.compkit.ui.views.ValidatableTextInputLayout
import com.valraren.tda.components.appinformation.data.ReportIssue
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.validation.EmailValidator
import com.valraren.tda.databinding.ReportIssueFormLayoutBinding

class ReportIssueFormView : ConstraintLayout, Validatable {

    /**
     * Inflated and attached during property initialisation, which runs before the init block in
     * declaration order, so the child views already exist when applyHints runs.
     */
    private val binding: ReportIssueFormLayoutBinding = ReportIssueFormLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Resolved lazily on first use, which happens inside applyHints during construction.
     */
    private val stringProvider: StringProvider by lazy { ResourcesModule.provideStringProvider() }
    /**
     * These getters go through the binding each time instead of caching the child views.
     */
    private val issueReportTextEt: EditText get() = binding.reportIssueTextEditText
    private val issueReportTextLayout: ValidatableTextInputLayout get() = binding.reportIssueText
    private val issueUserEmailEt: EditText get() = binding.reportIssueUserEmailEditText
    private val issueUserEmailLayout: ValidatableTextInputLayout get() = binding.reportIssueUserEmail
    private val issueUserNameEt: EditText get() = binding.reportIssueUserNameEditText
    private val issueUserNameLayout: ValidatableTextInputLayout get() = binding.reportIssueUserName

    /**
     * Every constructor delegates to super, so the property initialisers and the init block run
     * whichever one is used.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        applyHints()
        applyAutomationIds()
    }
    /**
     * Besides the hints, this attaches the validation models that isValid relies on.
     */
    private fun applyHints() {
        issueUserNameLayout.setHint(stringProvider.getString(R.string.app_info_report_name))
        issueUserEmailLayout.setHint(stringProvider.getString(R.string.app_info_report_email))
        issueReportTextLayout.setHint(stringProvider.getString(R.string.app_info_report_description_title))

        // A single mandatory model is shared by the name and description fields.
        val required =
            TextValidationModel(stringProvider.getString(R.string.app_info_report_required_field), isMandatory = true)
        // This model is mandatory too, which is why isValid skips the email field when it is
        // empty.
        val email = TextValidationModel(
            stringProvider.getString(R.string.app_info_report_invalid_email_format),
            validator = EmailValidator(),
            isMandatory = true
        )
        issueUserNameLayout.setValidationModel(required)
        issueUserEmailLayout.setValidationModel(email)
        issueReportTextLayout.setValidationModel(required)
    }

    private fun applyAutomationIds() {
        // The name and email fields use app_information_ keys, while the description reuses its
        // hint text.
        issueUserNameEt.buildContentDescription(R.string.app_information_report_name)
        issueReportTextEt.buildContentDescription(R.string.app_info_report_description_title)
        issueUserEmailEt.buildContentDescription(R.string.app_information_report_email)
    }

    /**
     * Arguments are positional, in the order name, email, description, and each is trimmed, so
     * input like "  Ann  " becomes "Ann".
     */
    fun getReportIssue(): ReportIssue =
        ReportIssue(
            issueUserNameEt.text.toString().trim(),
            issueUserEmailEt.text.toString().trim(),
            issueReportTextEt.text.toString().trim()
        )


    // The e-mail field is optional: it is only validated once something was entered.
    override fun isValid(): Boolean {
        // The check is on the raw text, so an email of "  " counts as entered and goes to the
        // EmailValidator, even though getReportIssue would trim it to empty.
        return if (issueUserEmailEt.text.isNullOrEmpty()) {
            validateAll(issueUserNameLayout, issueReportTextLayout)
        } else {
            validateAll(issueUserNameLayout, issueUserEmailLayout, issueReportTextLayout)
        }
    }

    override fun clearErrors() {

    }

    override fun showErrors() {

    }
}
