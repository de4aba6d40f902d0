/*
 * Turns a failed authentication request into what the screen shows. handleNetworkError branches on
 * the status and passes 403 and 412 to handleBookingError, which branches again on the numeric
 * error code using the three is… predicates. Each error panel goes through showErrorViewModel,
 * which shows the model on the shared view and then clears its error state. The other cases call
 * the view's generic-error or message methods directly. Text comes from StringProvider, either as
 * resource ids or as server-sent keys passed through getTranslation.
 */
package com.valraren.tda.components.auth.presenters

import androidx.annotation.StringRes
import androidx.core.util.Pair

import com.valraren.network.models.response.common.error.ErrorDetails
import com.valraren.tda.R
import com.valraren.tda.compkit.utils.ErrorUtils
import com.valraren.tda.components.auth.viewmodels.AuthErrorViewModel
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.error.NetworkErrorModel
import com.valraren.tda.data.network.utils.ApiErrorCodes

class AuthenticationErrorHandler(
    private val view: BaseAuthenticationPresenter.View,
    private val stringProvider: StringProvider,
    private val errorUtils: ErrorUtils
) {

    /**
     * Shows the panel first and clears the error state afterwards. Every branch that builds an
     * AuthErrorViewModel uses this pair.
     */
    fun showErrorViewModel(errorViewModel: AuthErrorViewModel) {
        view.showViewModel(errorViewModel)
        view.clearErrorState()
    }

    fun getApplicationName(): String {
        return stringProvider.getString(R.string.application_name)
    }

    /**
     * Declared as a member extension, so it can be called only where this handler is in scope as a
     * receiver, as in handleBookingError. Any NetworkError that is not a NetworkErrorModel yields
     * null.
     */
    fun NetworkError.toErrorDetails(): ErrorDetails? {
        return (this as? NetworkErrorModel)?.errorDetails
    }

    /**
     * A non-blank server title wins and is translated. Null details, a null title or a title of
     * only spaces fall back to the defaultTitle resource, which is why handleBookingError passes
     * the not-supported title.
     */
    fun resolveBookingTitle(errorDetails: ErrorDetails?, @StringRes defaultTitle: Int): String {
        val bookingStatusTitle = errorDetails?.bookingStatusTitle
        return if (!bookingStatusTitle.isNullOrBlank())
            stringProvider.getTranslation(bookingStatusTitle)
        else stringProvider.getString(defaultTitle)
    }

    /**
     * Returns the error code string only for 403 and 412, where it comes from handleBookingError.
     * Every other status returns the local errorCode, which is never reassigned.
     */
    fun handleNetworkError(networkError: NetworkError): String {
        val errorCode = ""

        // Statuses -2 and 500 and any unlisted status all end in the generic error. 400 and 401
        // show the credentials title with the server message translated, while 404 uses a fixed
        // credentials title and body.
        when (networkError.status) {
            -2 -> view.showGenericError()
            // no internet
            -1 -> {
                view.showErrorMessage(stringProvider.getString(R.string.core_error_connection_body))
            }
            400, 401 -> showErrorViewModel(
                AuthErrorViewModel(
                    R.string.core_error_credentials_title,
                    stringProvider.getTranslation(networkError.message.orEmpty()),
                    type = "error"
                )
            )
            500 -> view.showGenericError()
            404 -> {
                val errorViewModel = AuthErrorViewModel(
                    R.string.core_error_credentials_title,
                    R.string.core_error_credentials_body
                )
                showErrorViewModel(errorViewModel)
            }
            412,
            403 -> return handleBookingError(networkError)

            // For 503 the server title is resolved by ErrorUtils and shown as a plain message, not
            // as a panel.
            503 -> view.showErrorMessage(
                errorUtils.resolveTitle(networkError.title.orEmpty())
            )

            // default
            else -> view.showGenericError()
        }
        return errorCode
    }

    fun handleBookingError(networkError: NetworkError): String {
        val errorCode = networkError.code
        // Conditions are checked top to bottom and the first match wins. A code matching none, for
        // example 0, shows the unknown-error title and body.
        when {
            isBookingErrorCode(errorCode) -> {
                val model = AuthErrorViewModel(
                    resolveBookingTitle(
                        networkError.toErrorDetails(),
                        R.string.authentication_add_a_booking_error_not_supported_title
                    ),
                    message = stringProvider.getTranslation(networkError.message.orEmpty()),
                    ctaTitle = stringProvider.getTranslation(networkError.ctaTitle.orEmpty()),
                    ctaUrl = networkError.ctaUrl.orEmpty(),
                    type = "info"
                )

                showErrorViewModel(model)
            }
            // The title swaps the [app_name] placeholder, written with escaped brackets, for the
            // application name. The CTA links to appStoreLink rather than ctaUrl.
            isAppUpgradeRequired(errorCode) -> {
                val model = AuthErrorViewModel(
                    title = stringProvider.getStringByKey(
                        errorUtils.resolveTitle(networkError.title.orEmpty()),
                        Pair("\\[app_name\\]", getApplicationName())
                    ),
                    message = stringProvider.getTranslation(networkError.subTitle.orEmpty()),
                    ctaTitle = stringProvider.getTranslation(networkError.ctaLabel.orEmpty()),
                    ctaUrl = networkError.appStoreLink.orEmpty(),
                    type = "error"
                )
                showErrorViewModel(model)
            }
            // Unlike the upgrade branch, the placeholder swap here applies to the subtitle used as
            // the message, not to the title.
            isCurrentAppErrorCode(errorCode) -> {
                val model = AuthErrorViewModel(
                    title = errorUtils.resolveTitle(networkError.title.orEmpty()),
                    message = stringProvider.getStringByKey(
                        networkError.subTitle.orEmpty(),
                        Pair("\\[current_app\\]", getApplicationName())
                    ),
                    ctaTitle = stringProvider.getTranslation(networkError.ctaLabel.orEmpty()),
                    ctaUrl = networkError.appStoreLink.orEmpty(),
                    type = "info"
                )
                showErrorViewModel(model)
            }
            else -> {
                val errorViewModel = AuthErrorViewModel(
                    R.string.core_error_unknown_title,
                    R.string.core_error_unknown_body
                )
                showErrorViewModel(errorViewModel)
            }
        }
        // Returns the code the branch was chosen on, so 612 becomes "612".
        return errorCode.toString()
    }

    fun isAppUpgradeRequired(errorCode: Int): Boolean {
        return errorCode == ApiErrorCodes.errorCode
    }

    /**
     * Membership test against a fixed list of codes. Order in the list does not matter, so 605
     * near the end matches the same way as 612 at the start.
     */
    fun isBookingErrorCode(errorCode: Int): Boolean {
        return errorCode == 612 ||
                errorCode == 620 ||
                errorCode == 622 ||
                errorCode == 623 ||
                errorCode == 624 ||
                errorCode == 625 ||
                errorCode == 626 ||
                errorCode == 627 ||
                errorCode == 628 ||
                errorCode == 629 ||
                errorCode == 630 ||
                errorCode == 631 ||
                errorCode == 632 ||
                errorCode == 635 ||
                errorCode == 605 ||
                errorCode == 615 ||
                errorCode == 636 ||
                errorCode == 637 ||
                errorCode == 640 ||
                errorCode == 641 ||
                errorCode == 643 ||
                errorCode == 646
    }

    fun isCurrentAppErrorCode(errorCode: Int): Boolean {
        return errorCode == 10011
    }
}
