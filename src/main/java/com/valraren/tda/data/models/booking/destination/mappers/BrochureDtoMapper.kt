/*
 * Accepts a brochure only when its call-to-action target exists and the route utilities recognise
 * it as a URL.
 */
package com.valraren.tda.data.models.booking.destination.mappers

import com.valraren.network.models.response.booking.destination.BrochureResponse
import com.valraren.tda.core.routes.factory.IRouteFactoryUtils

class BrochureDtoMapper(
    private val routeFactoryUtils: IRouteFactoryUtils
) {
    fun isValid(brochure: BrochureResponse): Boolean {
        return (brochure.cta?.target?.let { routeFactoryUtils.isUrl(it) }) == true
    }
}
