/*
 * Routes holiday details navigation actions. The base handler sees each action first, and only the
 * actions it rejects reach this screen's facilities, location-and-map and image cases. Each of
 * those cases launches a route through the route factory. appendUtmToAction rewrites a
 * call-to-action's target URL with UTM parameters before passing it on to the base call-to-action
 * handling.
 */
package com.valraren.tda.components.holidaydetails.navigation

import app.system.Logger
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.compkit.base.navigation.BaseNavigationAction
import com.valraren.tda.compkit.base.navigation.BaseNavigationHandler
import com.valraren.tda.components.search.common.utils.UtmParamsBuilder
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.UrlHelper

class HolidayDetailsNavigationHandler(
    private val routeFactory: RouteFactory,
    iabBuilder: IabBuilder,
    private val urlHelper: UrlHelper,
    private val searchType: Int,
    private val logUtils: Logger,
    private val utmBuilder: UtmParamsBuilder
) : BaseNavigationHandler(routeFactory, iabBuilder) {

    override fun handleAction(action: BaseNavigationAction): Boolean {
        // The || short-circuits, so the screen-specific cases run only when the base handler
        // returns false.
        return if (super.handleAction(action) || when (action) {
            is Facilities -> openFacilities(packageId = action.packageId)
            is LocationAndMap -> openLocationAndMap(packageId = action.packageId)
            is ImageUrl -> openImageUrl(action.url)
            else -> {
                // Unknown actions are logged and reported as not handled rather than thrown.
                logUtils.log(TAG, "Unhandled navigation action: $action")
                false
            }
        }) true else false
    }

    private fun openFacilities(packageId: String): Boolean {
        routeFactory.launchPackageBooking(packageId)
        return true
    }

    private fun openLocationAndMap(packageId: String): Boolean {
        routeFactory.launchPackageDetails(packageId)
        return true
    }

    private fun openImageUrl(url: String): Boolean {
        routeFactory.launchIab(
            iabBuilder.buildIab(
                url = url
            )
        )
        return true
    }

    fun appendUtmToAction(
        callToAction: RichCallToAction,
        shouldAppendDeposit: Boolean?,
        isShortlisted: Boolean
    ): Boolean {
        val utmParamsModel = utmBuilder.buildUtmParams(
            replace = true,
            requestType = searchType,
            appendDeposit = shouldAppendDeposit,
            isShortlisted = isShortlisted,
        )
        // A missing action or target gives an empty source URL; "|" is passed as the third
        // argument to appendParamIfRequired.
        val newUrl = urlHelper.appendParamIfRequired(
            sourceUrl = callToAction.action?.target.orEmpty(),
            paramRequirements = utmParamsModel,
            "|"
        )
        // When the original action is null the copy is null too, and handleCallToAction receives a
        // call-to-action with the same layout and no action.
        val newAction = callToAction.action?.copy(target = newUrl)
        return handleCallToAction(
            RichCallToAction(callToAction.layout, newAction)
        )
    }

    companion object {
        private const val TAG = "HolidayDetailsNavigationHandler"
    }
}
