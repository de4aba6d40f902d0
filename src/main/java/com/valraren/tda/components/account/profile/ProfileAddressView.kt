package com.valraren.tda.components.account.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydalio.android.Sydalio
import com.valraren.authentication.model.success.UserAddress
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.orNullIfEmpty
import com.valraren.tda.compkit.ui.validation.Validatable
import com.valraren.tda.compkit.ui.viewmodels.validateAll
import com.valraren.tda.components.account.viewmodels.edit.profile.ProfileAddressCountryModel
import com.valraren.tda.components.account.viewmodels.edit.profile.ProfileAddressViewModel
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.databinding.ProfileDetailsAddressLayoutBinding

/**
 * Custom view for editing the profile address.
 * This view contains logic and labels for displaying and handling the profile address.
 * It sets the labels of the input fields and validates the text inputs.
 */
class ProfileAddressView : ConstraintLayout, Validatable {

    /**
     * Every constructor sets labels and automation tags, so the view is ready however it is
     * created, whether from code or from XML.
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

    /**
     * Declared after the constructors, but Kotlin runs property initializers before any secondary
     * constructor body. The layout is therefore inflated and attached to this view before
     * setLabels and applyAutomationTags use it.
     */
    private val binding = ProfileDetailsAddressLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolved on the first label lookup in setLabels, then reused for the life of the view.
     */
    private val stringProviderLazy: Lazy<StringProvider> = lazy { ResourcesModule.provideStringProvider() }

    private val stringProvider: StringProvider
        get() = stringProviderLazy.value

    /**
     * Fills the fields, the country list and the validation rules from the model. The constructors
     * only set labels and tags, so field content comes from this call alone.
     */
    fun bindProfileAddress(
        profileAddress: ProfileAddressViewModel
    ) {
        with(binding) {
            Sydalio.v(profileAddressLine1, profileAddress.line1.value)
            Sydalio.v(profileAddressLine2, profileAddress.line2.value)
            Sydalio.v(profileAddressLine3, profileAddress.line3.value)
            Sydalio.v(profileAddressPostCode, profileAddress.zip.value)
            Sydalio.v(profileAddressCity, profileAddress.city.value)
            // The adapter must be set before setSelection below, because selectedCountryIndex
            // refers to a position in this countries array.
            ArrayAdapter(
                context,
                R.layout.simple_spinner_item,
                profileAddress.countries.toTypedArray()
            ).apply {
                setDropDownViewResource(R.layout.input_field_dropdown_item)
            }.also {
                profileAddressCountry.adapter = it
            }
            profileAddressCountry.setSelection(profileAddress.selectedCountryIndex)
            profileAddressLine1Layout.setValidationModel(profileAddress.line1.validationModel)
            profileAddressLine2Layout.setValidationModel(profileAddress.line2.validationModel)
            profileAddressLine3Layout.setValidationModel(profileAddress.line3.validationModel)
            profileAddressPostCodeLayout.setValidationModel(profileAddress.zip.validationModel)
            profileAddressCityLayout.setValidationModel(profileAddress.city.validationModel)
        }
    }

    private fun setLabels() {
        with(binding) {
            Sydalio.v(
                profileAddressHeader,
                stringProvider.getString(R.string.customer_account_details_edit_address_section)
            )
            profileAddressLine1Layout.hint = stringProvider.getString(R.string.customer_account_details_edit_address_one)
            profileAddressLine2Layout.hint = stringProvider.getString(R.string.customer_account_details_edit_address_two)
            profileAddressLine3Layout.hint = stringProvider.getString(R.string.customer_account_details_edit_address_three)
            profileAddressCityLayout.hint = stringProvider.getString(R.string.customer_account_details_edit_address_city)
            profileAddressPostCodeLayout.hint = stringProvider.getString(R.string.customer_account_details_edit_address_postcode)
            Sydalio.v(
                profileAddressCountryLabel,
                stringProvider.getString(R.string.customer_account_details_edit_address_country)
            )
        }
    }

    private fun applyAutomationTags() {
        with(binding) {
            profileAddressHeader.buildContentDescription(R.string.edit_profile_address_section)
            profileAddressLine1.buildContentDescription(R.string.edit_profile_address_one)
            profileAddressLine2.buildContentDescription(R.string.edit_profile_address_two)
            profileAddressLine3.buildContentDescription(R.string.edit_profile_address_three)
            profileAddressCity.buildContentDescription(R.string.edit_profile_address_city)
            profileAddressPostCode.buildContentDescription(R.string.edit_profile_address_postcode)
            profileAddressCountry.buildContentDescription(R.string.edit_profile_address_country)
        }
    }

    /**
     * Builds the address from the current field text. Country is null when nothing is selected or
     * when the selected item is not a ProfileAddressCountryModel.
     */
    fun getUserAddress() =
        UserAddress(
            binding.profileAddressLine1.text.toString().orNullIfEmpty(),
            binding.profileAddressLine2.text.toString().orNullIfEmpty(),
            binding.profileAddressLine3.text.toString().orNullIfEmpty(),
            binding.profileAddressPostCode.text.toString().orNullIfEmpty(),
            binding.profileAddressCity.text.toString().orNullIfEmpty(),
            getSelectedCountry()?.countryIsoCode
        )

    /**
     * Only the five text layouts are checked. The country spinner takes no part in validation.
     */
    override fun isValid(): Boolean =
        validateAll(
            binding.profileAddressLine1Layout,
            binding.profileAddressLine2Layout,
            binding.profileAddressLine3Layout,
            binding.profileAddressPostCodeLayout,
            binding.profileAddressCityLayout,
        )

    override fun clearError() {}

    override fun showError() {}

    private fun getSelectedCountry() =
        binding.profileAddressCountry.selectedItem as? ProfileAddressCountryModel
}
