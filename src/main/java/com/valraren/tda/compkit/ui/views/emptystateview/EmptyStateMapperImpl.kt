/*
 * Turns a network error into the texts, image and buttons of an empty-state view, choosing the
 * case by the error's status code. Every case shows the same image and a retry button bound to the
 * caller's action. Only the 503 case adds a second call-to-action button, whose tap opens the
 * error's URL as an in-app browser page through the route factory.
 */
package com.valraren.tda.compkit.ui.views.emptystateview

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

class EmptyStateMapperImpl(
    private val stringProvider: StringProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder
) : EmptyStateMapper {

    // -1: no network connection; 503: service unavailable, optionally with a call to action
    override fun map(networkError: NetworkError, action: () -> Unit): EmptyStateViewConfig {
        return when (networkError.status) {
            -1 -> EmptyStateViewConfig(
                stringProvider.getString(R.string.core_error_no_network_found),
                stringProvider.getString(R.string.core_error_connection_body),
                R.drawable.ic_something_went_wrong,
                stringProvider.getString(R.string.core_error_retry),
                action,
                null,
                null
            )
            // The title falls back to a generic string when null, and the message goes through
            // getTranslation, using an empty key when null.
            503 -> EmptyStateViewConfig(
                networkError.title ?: stringProvider.getString(R.string.core_error_unknown_title),
                stringProvider.getTranslation(networkError.message ?: ""),
                R.drawable.ic_something_went_wrong,
                stringProvider.getString(R.string.core_error_retry),
                action,
                networkError.ctaTitle,
                {
                    // The URL is read when the button is tapped, not when the config is built, and
                    // a null URL is passed on as an empty string.
                    routeFactory.launchIabPage(
                        iabBuilder.buildIab(networkError.ctaUrl ?: "", "")
                    )
                }
            )
            else -> {
                // Any other status gets the generic texts and no second button.
                EmptyStateViewConfig(
                    stringProvider.getString(R.string.core_oops_somthing_went_wrong),
                    stringProvider.getString(R.string.core_error_unknown_body_sub_title),
                    R.drawable.ic_something_went_wrong,
                    stringProvider.getString(R.string.core_error_retry),
                    action,
                    null,
                    null
                )
            }
        }
    }

}
