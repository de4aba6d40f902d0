/*
 * Handles navigation from the holiday configuration summary by turning a RichCallToAction into the
 * form the base handler accepts. RouteFactory and IabBuilder pass unchanged to
 * BaseNavigationHandler; only the mapper is kept here.
 */
package com.valraren.tda.components.holidayconfiguration.summary.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationHandler
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.models.generic.RichCallToAction
import com.valraren.tda.data.models.generic.mappers.RichCallToActionDtoMapper

class HolidayConfigurationSummaryNavigationHandler(
    routeFactory: RouteFactory,
    iabBuilder: IabBuilder,
    private val richCallToActionDtoMapper: RichCallToActionDtoMapper
) : BaseNavigationHandler(
    routeFactory,
    iabBuilder
) {

    fun handleRichCallToAction(
        callToAction: RichCallToAction
    ): Boolean {
        // The Boolean is whatever the base handleCallToAction returns for the mapped action;
        // nothing is added here.
        return handleCallToAction(richCallToActionDtoMapper.mapToRichCallToActionApi(callToAction))
    }
}
