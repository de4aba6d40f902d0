/*
 * Shows and edits the emergency contact's phone code, phone number and relationship. A caller
 * fills it through bindExtraInformation, which supplies the spinner's codes, the current values
 * and the validation models. isValid then runs those models on the two text fields, and
 * emergencyContactExtraInformation reads the widgets' current contents back into a model. The
 * header text and relationship hint come from the string provider once, at construction.
 */
package com.valraren.tda.components.account.profile.emergency.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.orNullIfEmpty
import com.valraren.tda.compkit.ui.validation.Validatable
import com.valraren.tda.components.account.profile.emergency.contact.models.EmergencyContactExtraInformation
import com.valraren.tda.components.account.viewmodels.edit.emergency.contact.EmergencyContactExtraInformationViewModel
import com.valraren.tda.components.account.viewmodels.edit.profile.ProfilePhoneCodeModel
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.databinding.ProfileEmergencyContactExtraInformationLayoutBinding

/**
 * Phone (country code and number) and relationship of the emergency contact on the edit screen.
 * Valid when the number and the relationship pass their validation models.
 */
class ProfileEmergencyContactExtraInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Validatable {

    /**
     * Inflated into this view during construction, so every field exists before init runs and
     * before any bind call.
     */
    private val binding = ProfileEmergencyContactExtraInformationLayoutBinding.inflate(LayoutInflater.from(context), this)

    private val stringProvider by lazy { ResourcesModule.provideStringProvider() }

    init {
        Sydalio.setTextValue(binding.header, stringProvider.getString(R.string.customer_account_emergency_phone))
        binding.relationshipLayout.hint = stringProvider.getString(R.string.customer_account_emergency_relationship)
    }

    /**
     * Rebuilt from the widgets on every read and never cached. The code comes back only when the
     * spinner's selected item is a ProfilePhoneCodeModel. Until bindExtraInformation sets an
     * adapter, the spinner has no selected item, so the code is null.
     */
    val emergencyContactExtraInformation: EmergencyContactExtraInformation
        get() = EmergencyContactExtraInformation(
            (binding.phoneNumberCountryCodeSpinner.selectedItem as? ProfilePhoneCodeModel)?.phoneCode?.orNullIfEmpty(),
            binding.phoneNumber.text.toString().orNullIfEmpty(),
            binding.relationship.text.toString().orNullIfEmpty()
        )

    fun bindExtraInformation(extraInformation: EmergencyContactExtraInformationViewModel) {
        // The getter casts the selected item back to ProfilePhoneCodeModel, so phoneCountryCodes
        // must hold those models for a code to be read. The adapter must be in place before
        // setSelection, whose index refers to this list.
        binding.phoneNumberCountryCodeSpinner.adapter = ArrayAdapter(
            context, R.layout.simple_spinner_item, extraInformation.phoneCountryCodes.toTypedArray()
        ).also { it.setDropDownViewResource(R.layout.input_field_dropdown_item) }
        binding.phoneNumberCountryCodeSpinner.setSelection(extraInformation.selectedPhoneCodeIndex)
        Sydalio.setTextValue(binding.phoneNumber, extraInformation.number.value)
        Sydalio.setTextValue(binding.relationship, extraInformation.relationship.value)
        binding.phoneNumberLayout.setValidationModel(extraInformation.number.textInputValidationModel)
        binding.relationshipLayout.setValidationModel(extraInformation.relationship.textInputValidationModel)
    }

    override fun isValid(): Boolean {
        // Both layouts are validated before the results are combined, so a failing number does not
        // skip the relationship check, as a plain && would.
        val numberValid = binding.phoneNumberLayout.validate()
        val relationshipValid = binding.relationshipLayout.validate()
        return numberValid && relationshipValid
    }
}
