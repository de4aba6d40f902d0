/*
 * Registration-side interactor that returns the market's registration fields, after pruning an
 * unusable country picker. It also inherits form-field collection and analytics tracking.
 */
package com.valraren.tda.components.auth.interactors

import app.util.date.DateHelper

import com.valraren.tda.R
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.core.routes.AuthField
import com.valraren.tda.core.routes.authentication.CountryPickerAuthField
import com.valraren.tda.routes.MarketConfigFields

class CustomerAccountRegisterInteractor(
    private val marketConfigFields: MarketConfigFields,
    authenticationAnalytics: AuthenticationAnalytics,
    dateHelper: DateHelper
) : BaseAuthenticationInteractor(authenticationAnalytics, dateHelper) {

    /**
     * True only for a CountryPickerAuthField whose choices are all blank. Since all() is true on
     * an empty array, a picker with no choices also matches.
     */
    private fun hasBlankCountryValue(authField: AuthField) =
        (authField as? CountryPickerAuthField)?.choices?.areAllBlank() == true

    private fun Array<String>.areAllBlank() = all(String::isBlank)

    // A country picker with only blank choices is dropped together with the salutation title field.
    private fun filterCustomerAccountAuthFields(): List<AuthField> {
        val registerFields = marketConfigFields.registrationFields
        // find returns only the first matching picker, so any later blank pickers stay in the
        // list.
        val filteredField = registerFields.find { hasBlankCountryValue(it) }

        filteredField?.let {
            // Every field whose id matches the salutation title id is removed here as well. When
            // no blank picker exists, the configured list is returned as is, salutation included.
            return registerFields.filter { currentAuthField ->
                currentAuthField != it && !currentAuthField.isSalutationTitle()
            }
        } ?: run {
            return registerFields
        }
    }

    internal fun getRegistrationFields(): List<AuthField> {
        return filterCustomerAccountAuthFields()
    }

    private fun AuthField.isSalutationTitle(): Boolean =
        id == R.id.text_field_salutation_title
}
