/*
 * Turns a confirmation deep link into either an error message or navigation to the booked
 * excursion. The errorCode query parameter is checked against two fixed lists. An unknown or
 * missing code makes the handler build a handback model through a mapper, which it picks from the
 * URI. The account type then decides which booked-excursion screen opens. A null model is only
 * logged. Whichever path runs, closeScreen is called afterwards.
 */
package com.valraren.tda.components.excursions.navigation

import android.net.Uri
import app.system.DependencyLocator
import com.valraren.tda.R
import com.valraren.tda.components.excursions.models.BookedExcursionHandbackModel
import com.valraren.tda.components.excursions.mappers.ExcursionUriHandbackMapperFactory
import com.valraren.tda.core.errors.DataError
import com.valraren.tda.core.errors.GlobalErrorPublisher
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.data.auth.marketresolver.RuntimeMarketResolver

class ExcursionUrlConfirmationHandlerImpl(
    private val routeFactory: RouteFactory,
    private val globalError: GlobalErrorPublisher,
    private val handbackUriMapperFactory: ExcursionUriHandbackMapperFactory,
    private val marketResolver: RuntimeMarketResolver,
) : ExcursionUrlConfirmationHandler {

    /**
     * These codes publish the backlink error and do nothing else.
     */
    private val excursionErrorCodes = listOf(
        "TDA-DEEP-LINK-ERROR-0001",
        "TDA-DEEP-LINK-ERROR-0002",
        "TDA-DEEP-LINK-ERROR-0003",
        "TDA-DEEP-LINK-ERROR-0004",
        "TDA-DEEP-LINK-ERROR-0005"
    )

    /**
     * These codes publish the same error and also reopen the Meltemex configuration.
     */
    private val meltemexErrorCodes = listOf(
        "MUS-DEEP-LINK-ERROR-0001",
        "MUS-DEEP-LINK-ERROR-0002",
        "MUS-DEEP-LINK-ERROR-0003",
        "MUS-DEEP-LINK-ERROR-0004",
        "MUS-DEEP-LINK-ERROR-0005"
    )

    /**
     * Codes from either list show the same backlink error; only Meltemex codes also reopen the
     * Meltemex configuration. A missing errorCode becomes empty, matches neither list, and goes to
     * handback.
     */
    override fun handleConfirmation(uri: Uri, closeScreen: () -> Unit) {
        // Handle known error codes passed in the deep link
        val errorCode = uri.getQueryParameter("errorCode").orEmpty()
        if (excursionErrorCodes.contains(errorCode)) {
            globalError.publish(DataError(R.string.excursions_backlink_error))
        } else if (meltemexErrorCodes.contains(errorCode)) {
            globalError.publish(DataError(R.string.excursions_backlink_error))
            routeFactory.launchMeltemexConfiguration()
        } else {
            val model = uri.mapToHandbackModel()
            navigateToHandback(model)
        }
        // This runs after every branch, including error codes and a null model, so the caller's
        // screen always closes.
        closeScreen()
    }

    private fun Uri.mapToHandbackModel(): BookedExcursionHandbackModel? {
        // The factory can return no mapper for a URI it does not recognise, and then the model is
        // null.
        val mapper = handbackUriMapperFactory.create(this)
        return mapper?.toHandbackModel(this)
    }

    private fun navigateToHandback(model: BookedExcursionHandbackModel?) {
        if (model != null) {
            // GIGYA accounts open the details screen, and every other account type opens the
            // booked excursion screen.
            when (marketResolver.accountType) {
                AccountType.GIGYA -> routeFactory.launchBookedExcursionDetails(model)
                else -> routeFactory.launchBookedExcursion(model)
            }
        } else {
            // No navigation happens here, and the error is logged under the interface's simple
            // name.
            DependencyLocator.logger.error(
                ExcursionUrlConfirmationHandler::class.java.simpleName,
                "Invalid BookedExcursionHandbackModel. Cannot perform any action. Ensure we are building the right model"
            )
        }
    }
}
