/*
 * Shows and edits a salutation, a first name and a surname inside this layout through one binding.
 * Each constructor sets the labels and content descriptions first. bindProfileName then fills the
 * salutation spinner and both name fields from a ProfileNameViewModel and gives the two name
 * layouts their validation models. isValid and getUserDetails work on whatever those widgets hold
 * when they are called.
 */
package com.valraren.tda.components.account.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydalio.android.Sydalio
import com.valraren.authentication.model.success.UserDetails
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.ui.validation.Validatable
import com.valraren.tda.compkit.ui.viewmodels.validateAll
import com.valraren.tda.compkit.ui.views.ValidatableTextInputLayout
import com.valraren.tda.components.account.viewmodels.edit.profile.ProfileNameViewModel
import com.valraren.tda.components.utils.DefaultSpinnerAdapter
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.databinding.ProfileDetailsPersonalInfoLayoutBinding

/**
 * Custom view for editing personal details in the user profile.
 * This view contains logic and labels for displaying and handling user details like name, surname, and salutation.
 * It includes validation of the name and surname fields.
 */
class ProfilePersonalDetailsView : ConstraintLayout, Validatable {

    /**
     * As in the address view, the binding and string provider below are property initializers, so
     * they already exist when these constructor bodies call setLabels.
     */
    constructor(context: Context) : super(context) {
        setLabels()
        applyAutomationTags()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setLabels()
        applyAutomationTags()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setLabels()
        applyAutomationTags()
    }

    private val binding = ProfileDetailsPersonalInfoLayoutBinding.inflate(LayoutInflater.from(context), this)
    private val stringProviderLazy: Lazy<StringProvider> = lazy {
        ResourcesModule.provideStringProvider()
    }

    private val stringProvider: StringProvider
        get() = stringProviderLazy.value

    /**
     * These getters read the binding on every access and only give the widgets plainer names; they
     * keep no state of their own.
     */
    private val editProfileHeader: TextView
        get() = binding.header
    private val editProfileName: EditText
        get() = binding.name
    private val editProfileSurname: EditText
        get() = binding.surname
    private val editProfileSurnameLayout: ValidatableTextInputLayout
        get() = binding.surnameLayout
    private val editProfileNameLayout: ValidatableTextInputLayout
        get() = binding.nameLayout
    private val editProfileSalutationLabel: TextView
        get() = binding.salutationLabel
    private val titleSpinner: AppCompatSpinner
        get() = binding.salutationSpinner

    /**
     * Builds a new salutation adapter on every call and attaches it before setSelection, because
     * selectedSalutationIndex is a position in that adapter's array copy of the salutations.
     */
    fun bindProfileName(profileNameViewModel: ProfileNameViewModel) {
        titleSpinner.adapter = DefaultSpinnerAdapter(
            context,
            R.layout.simple_spinner_item,
            profileNameViewModel.salutations.toTypedArray()
        ).apply { setDropDownViewResource(R.layout.input_field_dropdown_item) }
        Sydalio.setTextValue(editProfileName, profileNameViewModel.profileFirstName.value)
        Sydalio.setTextValue(editProfileSurname, profileNameViewModel.profileLastName.value)
        titleSpinner.setSelection(profileNameViewModel.selectedSalutationIndex)
        // Only the first name and surname get validation models; the salutation has none.
        editProfileNameLayout.setValidationModel(profileNameViewModel.profileFirstName.textInputValidationModel)
        editProfileSurnameLayout.setValidationModel(profileNameViewModel.profileLastName.textInputValidationModel)
    }

    /**
     * Called once from each constructor; the spinner itself gets no text here, only the label
     * beside it.
     */
    private fun setLabels() {
        Sydalio.setTextValue(
            editProfileHeader,
            stringProvider.getString(R.string.customer_account_details_edit_name_section)
        )
        Sydalio.setTextValue(
            editProfileSalutationLabel,
            stringProvider.getString(R.string.customer_account_details_edit_title)
        )
        editProfileNameLayout.hint = stringProvider.getString(R.string.customer_account_details_edit_firstname)
        editProfileSurnameLayout.hint = stringProvider.getString(R.string.customer_account_details_edit_surname)
    }

    /**
     * Only the header, the salutation label and the two text fields are tagged; the spinner and
     * the layouts get no content description.
     */
    private fun applyAutomationTags() {
        editProfileHeader.buildContentDescription(R.string.edit_profile_page_name_section)
        editProfileSalutationLabel.buildContentDescription(R.string.edit_profile_page_salutation)
        editProfileName.buildContentDescription(R.string.edit_profile_page_firstname)
        editProfileSurname.buildContentDescription(R.string.edit_profile_page_surname)
    }

    /**
     * The salutation is the selected item safe-cast to String, so it is null when nothing is
     * selected or when the item is another type. The names are passed as raw text, so an empty
     * field gives an empty string, not null as in the address view.
     */
    fun getUserDetails() = UserDetails(
        titleSpinner.selectedItem as? String,
        editProfileName.text.toString(),
        editProfileSurname.text.toString(),
    )

    /**
     * The salutation spinner does not take part in validation.
     */
    override fun isValid(): Boolean = validateAll(
        editProfileNameLayout,
        editProfileSurnameLayout
    )

    override fun clearError() {}

    override fun showError() {}
}
