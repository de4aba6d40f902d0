/*
 * Builds the deep link URL for flight search results. A UTM parameter string is joined with the
 * configured base deep link URL through UrlHelper, the result is parsed as a Uri, and the saved
 * search filters from buildQueryParams are appended as query parameters. Passenger figures come
 * from PassengerManager, and the URL can only be built when the configuration carries defaults.
 */
package com.valraren.tda.components.search.flight.common.mappers

import android.net.Uri
import app.util.date.DateHelper
import com.valraren.tda.components.pax.utils.PassengerManager
import com.valraren.tda.components.search.common.utils.UtmParamsBuilder
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.core.routes.iab.UrlHelper
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity
import com.valraren.utils.date.TuiDateFormat

class FlightSearchResultUrlBuilderImpl(
    private val urlHelper: UrlHelper,
    private val dateHelper: DateHelper,
    private val passengerManager: PassengerManager,
) : FlightSearchResultUrlBuilder {

    override fun buildUrl(
        flightSearchEntity: FlightSearchEntity,
        flightSearchConfigurationModel: FlightSearchConfigurationModel
    ): String {
        // The base deep link URL lives in the defaults, so without them there is nothing to build
        // on and an empty string is returned, as the interface documents.
        val config = flightSearchConfigurationModel.defaultValues ?: return ""
        val url = UtmParamsBuilder.buildUtmParams(true, 1).let {
            urlHelper.appendParamIfRequiredNoSeparator(it, config.baseDeepLinkUrl)
        }

        return Uri.parse(url)
            .buildUpon()
            .apply {
                // appendQueryParameter percent-encodes keys and values, so the brackets in keys
                // such as "flyingFrom[]" reach the URL encoded.
                buildQueryParams(flightSearchEntity).forEach { (key, value) ->
                    appendQueryParameter(key, value)
                }
            }
            .build()
            .toString()
    }

    /**
     * A HashMap is used, so the order of parameters in the final URL is not fixed.
     */
    fun buildQueryParams(
        flightSearchEntity: FlightSearchEntity
    ): Map<String, String> = HashMap<String, String>().apply {
        val children = passengerManager.countChildren(flightSearchEntity.passengerList.orEmpty())
        val infants = passengerManager.countInfants(flightSearchEntity.passengerList.orEmpty())
        put("flyingFrom[]", flightSearchEntity.flightFrom?.airportId.orEmpty())
        put("flyingTo[]", flightSearchEntity.flightTo?.airportId.orEmpty())
        put(
            "depDate",
            dateHelper.formatDate(flightSearchEntity.dateFrom, TuiDateFormat.FORMAT_DATE).orEmpty()
        )
        // Round trips add returnDate; one-way searches leave the key out entirely rather than
        // sending an empty value.
        if (!flightSearchEntity.isOneWay) {
            put(
                "returnDate",
                dateHelper.formatDate(flightSearchEntity.dateTo, TuiDateFormat.FORMAT_DATE).orEmpty()
            )
        }
        put("isOneWay", flightSearchEntity.isOneWay.toString())
        put("isFlexible", "Y")
        put("adults", passengerManager.countAdults(flightSearchEntity.passengerList.orEmpty()).toString())
        // Child and infant keys appear only when either count is non-zero; for example 1 child and
        // 0 infants gives children=1 and childAge only, while 0 children and 1 infant gives
        // children=0, childAge, infants=1 and infantAge.
        if (children != 0 || infants != 0) {
            put("children", children.toString())
            put("childAge", passengerManager.buildPassengerSummary(flightSearchEntity.passengerList.orEmpty()))
            if (infants != 0) {
                put("infants", infants.toString())
                put("infantAge", passengerManager.getInfantSummary(flightSearchEntity.passengerList.orEmpty()))
            }
        }
    }
}
