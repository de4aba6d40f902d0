/*
 * Shows and edits a postal address made of three address lines, a post code, a city and a country
 * spinner, all inflated into this layout through one binding. Each constructor fills in the labels
 * and content descriptions before any data arrives. A caller then passes a ProfileAddressViewModel
 * to bindProfileAddress, which copies its values into the widgets and gives each text layout its
 * validation model. After that, isValid checks those layouts and getUserAddress reads the current
 * widget contents back into a UserAddress.
 */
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
     * The binding and string provider are declared below as property initializers, which Kotlin
     * runs right after the super call and before this body, so setLabels can already use them
     * here.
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

    private val binding = ProfileDetailsAddressLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolved from ResourcesModule on first access, which happens during setLabels in the
     * constructor.
     */
    private val stringProviderLazy: Lazy<StringProvider> = lazy { ResourcesModule.provideStringProvider() }

    private val stringProvider: StringProvider
        get() = stringProviderLazy.value

    /**
     * May be called more than once; each call builds a new spinner adapter and sets every
     * validation model again.
     */
    fun bindProfileAddress(
        profileAddress: ProfileAddressViewModel
    ) {
        with(binding) {
            Sydalio.setTextValue(line1, profileAddress.line1.value)
            Sydalio.setTextValue(line2, profileAddress.line2.value)
            Sydalio.setTextValue(line3, profileAddress.line3.value)
            Sydalio.setTextValue(postCode, profileAddress.zip.value)
            Sydalio.setTextValue(city, profileAddress.city.value)
            // The adapter wraps an array copy of the countries list, so spinner positions follow
            // the list order.
            ArrayAdapter(
                context,
                R.layout.simple_spinner_item,
                profileAddress.countries.toTypedArray()
            ).apply {
                setDropDownViewResource(R.layout.input_field_dropdown_item)
            }.also {
                countrySpinner.adapter = it
            }
            // Set only after the adapter is attached, because the index is a position in that
            // adapter; index 2, for example, selects the third country of the list.
            countrySpinner.setSelection(profileAddress.selectedCountryIndex)
            line1Layout.setValidationModel(profileAddress.line1.textInputValidationModel)
            line2Layout.setValidationModel(profileAddress.line2.textInputValidationModel)
            line3Layout.setValidationModel(profileAddress.line3.textInputValidationModel)
            postCodeLayout.setValidationModel(profileAddress.zip.textInputValidationModel)
            cityLayout.setValidationModel(profileAddress.city.textInputValidationModel)
        }
    }

    /**
     * Runs once from each constructor, filling the header, the country label and the hints of the
     * five text layouts.
     */
    private fun setLabels() {
        with(binding) {
            Sydalio.setTextValue(
                header,
                stringProvider.getString(R.string.customer_account_details_edit_address_section)
            )
            line1Layout.hint = stringProvider.getString(R.string.customer_account_details_edit_address_one)
            line2Layout.hint = stringProvider.getString(R.string.customer_account_details_edit_address_two)
            line3Layout.hint = stringProvider.getString(R.string.customer_account_details_edit_address_three)
            cityLayout.hint = stringProvider.getString(R.string.customer_account_details_edit_address_city)
            postCodeLayout.hint = stringProvider.getString(R.string.customer_account_details_edit_address_postcode)
            Sydalio.setTextValue(
                countryLabel,
                stringProvider.getString(R.string.customer_account_details_edit_address_country)
            )
        }
    }

    private fun applyAutomationTags() {
        with(binding) {
            header.buildContentDescription(R.string.edit_profile_address_section)
            line1.buildContentDescription(R.string.edit_profile_address_one)
            line2.buildContentDescription(R.string.edit_profile_address_two)
            line3.buildContentDescription(R.string.edit_profile_address_three)
            city.buildContentDescription(R.string.edit_profile_address_city)
            postCode.buildContentDescription(R.string.edit_profile_address_postcode)
            countrySpinner.buildContentDescription(R.string.edit_profile_address_country)
        }
    }

    /**
     * Reads what the widgets show now. The arguments are positional, so their order must stay
     * line1, line2, line3, post code, city, country. Each text goes through orNullIfEmpty. The
     * country code is null when the spinner has no selection or holds an item that is not a
     * ProfileAddressCountryModel.
     */
    fun getUserAddress() =
        UserAddress(
            binding.line1.text.toString().orNullIfEmpty(),
            binding.line2.text.toString().orNullIfEmpty(),
            binding.line3.text.toString().orNullIfEmpty(),
            binding.postCode.text.toString().orNullIfEmpty(),
            binding.city.text.toString().orNullIfEmpty(),
            getSelectedCountry()?.countryISOCode
        )

    /**
     * Only the five text layouts are checked; the country spinner is not.
     */
    override fun isValid(): Boolean =
        validateAll(
            binding.line1Layout,
            binding.line2Layout,
            binding.line3Layout,
            binding.postCodeLayout,
            binding.cityLayout,
        )

    override fun clearError() {}

    override fun showError() {}

    private fun getSelectedCountry() =
        binding.countrySpinner.selectedItem as? ProfileAddressCountryModel
}
