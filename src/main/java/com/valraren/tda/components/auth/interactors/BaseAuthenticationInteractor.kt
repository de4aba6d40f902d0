/*
 * Shared base for authentication interactors. It turns a list of form view models into a map from
 * field name to value, and forwards login-acceptance and screen events to the analytics component.
 * Subclasses supply the analytics and date helper, and the collected map is what the form
 * submission works with.
 */
package com.valraren.tda.components.auth.interactors

import androidx.core.util.Pair

import app.util.date.DateHelper

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.viewmodels.AuthDateFieldViewModel
import com.valraren.tda.components.auth.viewmodels.AuthEditTextViewModel
import com.valraren.tda.components.authuser.viewmodels.AuthSpinnerViewModel
import com.valraren.utils.date.TuiDateFormat

abstract class BaseAuthenticationInteractor(
    private val authenticationAnalytics: AuthenticationAnalytics,
    private val dateHelper: DateHelper
) {

    /**
     * Built by folding over the models in order. A later model with the same field name overwrites
     * an earlier one, and a null field name falls back to orEmpty(), so such models share one key.
     * Models of any other type are skipped.
     */
    internal fun collectFormFields(models: List<BaseViewModel>) =
        models.fold(mutableMapOf<String, String>()) { map, item ->
            when (item) {
                is AuthEditTextViewModel -> {
                    map[item.fieldName.orEmpty()] = item.text.orEmpty()
                }

                is AuthSpinnerViewModel -> {
                    map[item.fieldName.orEmpty()] = item.value.orEmpty()
                }

                is AuthDateFieldViewModel -> {
                    // Dates are formatted with FORMAT_DATE, and a null formatting result is stored
                    // as an empty string rather than left out.
                    map[item.fieldName.orEmpty()] =
                        dateHelper.formatDate(item.date, TuiDateFormat.FORMAT_DATE).orEmpty()
                }
            }

            map
        }

    /**
     * The event name pair and the add-booking result are passed to the analytics call unchanged.
     */
    internal fun trackEvent(eventName: Pair<String?, String?>, addBookingResult: String) =
        authenticationAnalytics.trackLoginAcceptance(eventName, addBookingResult)

    internal fun trackScreen(screenName: String) =
        authenticationAnalytics.trackScreen(screenName)
}
