/*
 * Login-side interactor that returns the market's configured login fields. It inherits form-field
 * collection and analytics tracking from the base authentication interactor.
 */
package com.valraren.tda.components.auth.interactors

import app.util.date.DateHelper

import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.core.routes.AuthField
import com.valraren.tda.routes.MarketConfigFields

class CustomerAccountAuthInteractor(
    private val marketConfigFields: MarketConfigFields,
    authenticationAnalytics: AuthenticationAnalytics,
    dateHelper: DateHelper
) : BaseAuthenticationInteractor(authenticationAnalytics, dateHelper) {

    internal fun getAuthFields(): List<AuthField> = marketConfigFields.loginFields
}
