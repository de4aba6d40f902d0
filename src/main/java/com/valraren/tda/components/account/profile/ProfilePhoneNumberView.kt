/*
 * Shows an editable phone number with a country code picker and reads back the user's entries as a
 * UserPhone. The constructors fill in the labels and content descriptions, then bind() loads the
 * code list, number, selection and validation model from a ProfilePhoneViewModel. getUserPhone()
 * and isValid() then read the current spinner selection and text field state, so they only reflect
 * view-model data after bind() has run.
 */
package com.valraren.tda.components.account.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import com.sydalio.android.Sydalio
import com.valraren.authentication.model.success.UserPhone
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.orNullIfEmpty
import com.valraren.tda.compkit.ui.validation.Validatable
import com.valraren.tda.compkit.ui.views.ValidatableTextInputLayout
import com.valraren.tda.components.account.viewmodels.edit.profile.ProfilePhoneCodeModel
import com.valraren.tda.components.account.viewmodels.edit.profile.ProfilePhoneViewModel
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.databinding.ProfileDetailsPhoneNumberLayoutBinding

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Kotlin runs the binding and lazy initializers before any secondary constructor body, so
 * applyLabels() and applyAutomationIds() can use the inflated views.
 */
class ProfilePhoneNumberView : ConstraintLayout, Validatable {
    private val binding = ProfileDetailsPhoneNumberLayoutBinding.inflate(
        LayoutInflater.from(context), this
    )
    /**
     * The provider is not built until its first use, which is the applyLabels() call in the
     * constructor.
     */
    private val stringProviderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ResourcesModule.provideStringProvider()
    }
    private val stringProvider: StringProvider by stringProviderLazy

    private val countryCode: Spinner
        get() = binding.countryCodeSpinner

    private val countryCodeLabel: TextView
        get() = binding.countryCodeLabel

    private val headerView: TextView
        get() = binding.header

    private val phoneNumber: EditText
        get() = binding.number

    private val phoneNumberLayout: ValidatableTextInputLayout
        get() = binding.numberLayout

    constructor(context: Context) : super(context) {
        applyLabels()
        applyAutomationIds()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyLabels()
        applyAutomationIds()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyLabels()
        applyAutomationIds()
    }

    /**
     * Calling bind() again replaces the adapter and listener and re-applies the number text,
     * selection and validation model.
     */
    fun bind(profilePhone: ProfilePhoneViewModel) {
        countryCode.apply {
            // The adapter must be set before setSelection below, because the selected index points
            // into these items.
            adapter = ArrayAdapter(
                this@ProfilePhoneNumberView.context, R.layout.simple_spinner_item, profilePhone.phoneCountryCodes.toTypedArray()
            ).also { adapter ->
                adapter.setDropDownViewResource(R.layout.input_field_dropdown_item)
            }
        }

        Sydalio.setTextValue(phoneNumber, profilePhone.number.value)

        // The view model supplies the index, and it must fall inside phoneCountryCodes.
        countryCode.setSelection(profilePhone.selectedPhoneCodeIndex)
        countryCode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The first entry shows the country name, the others the dialling code
                (view as? TextView)?.run {
                    // The text comes from the spinner's current selection cast to
                    // ProfilePhoneCodeModel, not from the item at position. If the cast fails,
                    // null is passed for the text.
                    Sydalio.setTextValue(
                        this,
                        if (position == 0) {
                            selectedPhoneCode?.countryDisplayName
                        } else {
                            selectedPhoneCode?.phoneCode
                        }
                    )
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

        // isValid() later checks the number against this model.
        phoneNumberLayout.setValidationModel(profilePhone.number.textInputValidationModel)
    }

    fun applyLabels() {
        Sydalio.setTextValue(
            headerView,
            stringProvider.getString(R.string.customer_account_details_edit_phone_section)
        )
        Sydalio.setTextValue(
            countryCodeLabel,
            stringProvider.getString(R.string.customer_account_details_edit_country_code)
        )
        phoneNumberLayout.setHint(
            stringProvider.getString(R.string.customer_account_details_edit_phone)
        )
    }

    /**
     * A missing selection or a failed cast gives a null code. The code and the typed number each
     * go through orNullIfEmpty. For example, selecting the first entry with the number field empty
     * sends that entry's phoneCode and the result of orNullIfEmpty on "".
     */
    fun getUserPhone(): UserPhone = UserPhone(
        selectedPhoneCode?.phoneCode?.orNullIfEmpty(),
        phoneNumber.text.toString().orNullIfEmpty()
    )

    private val selectedPhoneCode: ProfilePhoneCodeModel? get() = countryCode.selectedItem as? ProfilePhoneCodeModel

    fun applyAutomationIds() {
        headerView.buildContentDescription(R.string.edit_profile_phone_number_header)
        countryCode.buildContentDescription(R.string.edit_profile_phone_number_country_code)
        phoneNumber.buildContentDescription(R.string.edit_profile_phone_number)
        countryCodeLabel.buildContentDescription(R.string.edit_profile_phone_number_country_code_label)
    }

    override fun clearValidationError() {
    }

    override fun showValidationError() {
    }

    /**
     * Only the number field is validated, and the country code selection does not affect the
     * result.
     */
    override fun isValid(): Boolean {
        return phoneNumberLayout.validate()
    }
}
