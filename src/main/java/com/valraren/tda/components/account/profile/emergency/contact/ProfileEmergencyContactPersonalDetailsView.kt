/*
 * Shows and edits the emergency contact's first and last name. bindPersonalDetails writes the
 * values into the two fields and gives each layout its validation model. isValid runs those
 * models, and emergencyContactPersonalDetails reads the fields back. The header text is set once,
 * at construction, from the string provider.
 */
package com.valraren.tda.components.account.profile.emergency.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.orNullIfEmpty
import com.valraren.tda.compkit.ui.validation.Validatable
import com.valraren.tda.components.account.profile.emergency.contact.models.EmergencyContactPersonalDetails
import com.valraren.tda.components.account.viewmodels.edit.emergency.contact.EmergencyContactPersonalDetailsViewModel
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.databinding.ProfileEmergencyContactPersonalDetailsLayoutBinding

/**
 * First and last name of the emergency contact on the edit screen. Valid when both name fields
 * pass their validation models; blank fields are read back as null.
 */
class ProfileEmergencyContactPersonalDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Validatable {

    /**
     * Inflated into this view during construction, before init uses binding.header.
     */
    private val binding = ProfileEmergencyContactPersonalDetailsLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy, but first read by init, so it is resolved while the view is still being constructed.
     */
    private val stringProvider by lazy { ResourcesModule.provideStringProvider() }

    init {
        Sydalio.setTextValue(binding.header, stringProvider.getString(R.string.customer_account_emergency_name))
    }

    /**
     * Built anew from the fields on each read, so it reflects edits made after binding;
     * orNullIfEmpty is applied to each name.
     */
    val emergencyContactPersonalDetails: EmergencyContactPersonalDetails
        get() = EmergencyContactPersonalDetails(
            binding.name.text.toString().orNullIfEmpty(),
            binding.surname.text.toString().orNullIfEmpty()
        )

    /**
     * Only the values and validation models change here; the header set in init stays as it is.
     */
    fun bindPersonalDetails(personalDetails: EmergencyContactPersonalDetailsViewModel) {
        Sydalio.setTextValue(binding.name, personalDetails.firstName.value)
        Sydalio.setTextValue(binding.surname, personalDetails.lastName.value)
        binding.nameLayout.setValidationModel(personalDetails.firstName.textInputValidationModel)
        binding.surnameLayout.setValidationModel(personalDetails.lastName.textInputValidationModel)
    }

    override fun isValid(): Boolean {
        // Both fields are validated so both show their errors.
        val nameValid = binding.nameLayout.validate()
        val surnameValid = binding.surnameLayout.validate()
        return nameValid && surnameValid
    }
}
