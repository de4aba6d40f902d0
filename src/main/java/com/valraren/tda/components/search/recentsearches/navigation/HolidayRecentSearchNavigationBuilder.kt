/*
 * Turns a stored holiday recent search into a holiday results deeplink string. Values read from
 * the entity are packed into HolidaySearchResultExtras, which routeExtrasMapper converts into
 * key-value params and writes as query parameters onto a builder carrying the app scheme and
 * holiday result host.
 */
package com.valraren.tda.components.search.recentsearches.navigation

import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.search.recentsearches.extras.HolidaySearchResultExtras
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.IRouteFactoryUtils
import com.valraren.tda.core.routes.factory.RouteExtrasMapper
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import kotlin.collections.firstOrNull

class HolidayRecentSearchNavigationBuilder(
    private val stringProvider: StringProvider,
    private val routeExtrasMapper: RouteExtrasMapper,
    private val routeFactoryUtils: IRouteFactoryUtils,
) {
    /**
     * get departureAirports,destinations,departureDate,flexible,duration,numberOfAdults from recent search
     * create HolidaySearchResultExtras object with the values
     * create uribuilder for holiday deeplink
     * map HolidaySearchResultExtras to key value pair
     * adds the pair as query params to uribuilder
     * and return deeplink
     * @property[holidayRecentSearch] recent holiday search data
     */
    fun buildDeeplink(holidayRecentSearch: HolidayRecentSearchEntity): String {
        val uriBuilder = routeFactoryUtils.createUriBuilder(
            scheme = stringProvider.getString(R.string.app_config_scheme),
            host = stringProvider.getString(R.string.module_config_name_holiday_result),
        )

        // Only airport codes travel in the link, so two departure airports with codes A and B give
        // from = [A, B].
        val fromLocations = holidayRecentSearch.departureAirports.map { airport -> airport.code }
        val destinations = holidayRecentSearch.destinations.map { destination -> destination.code }
        val departureDate = holidayRecentSearch.departureDate
        // Flexible takes the first entry whether or not it is selected, and is null when the list
        // is null or empty.
        val flexibleId = holidayRecentSearch.flexible?.let { it.firstOrNull() }?.id
        // Duration takes the first entry marked selected, so it is null when none is selected,
        // even if the list has entries.
        val durationId = holidayRecentSearch.duration?.firstOrNull { it.isSelected }?.id
        val numberOfAdults = holidayRecentSearch.numberOfAdults
        // The child count comes from the ages list size, so it always matches the ages passed
        // below; a null list gives a null size handed to intOrZero.
        val numberOfChildren = holidayRecentSearch.childrenAges?.size.intOrZero()
        val childrenAges = holidayRecentSearch.childrenAges

        val params = HolidaySearchResultExtras(
            from = fromLocations,
            to = destinations,
            departureDate = departureDate,
            flexible = flexibleId,
            duration = durationId,
            numberOfAdults = numberOfAdults,
            numberOfChildren = numberOfChildren,
            childrenAges = childrenAges
        ).let {
            routeExtrasMapper.holidaySearchResultParams(extras = it, searchType = 1)
        }

        // The parameters are written onto uriBuilder itself, so this must run before build is
        // called.
        routeExtrasMapper.appendQueryParams(extras = params, builder = uriBuilder)

        return uriBuilder.build().toString()
    }
}
