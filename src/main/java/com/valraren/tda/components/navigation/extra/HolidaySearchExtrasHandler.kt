package com.valraren.tda.components.navigation.extra

import android.net.Uri
import com.valraren.tda.components.search.recentsearches.extras.HolidaySearchResultExtras
import com.valraren.tda.core.routes.factory.IRouteFactoryUtils

/**
 * Reads the holiday search routes' parameters as RouteExtrasMapper.holidaySearchResultParams and
 * searchIdParams write them. List keys ("from[]", "to[]", "childrenAges[]", "filters[]") repeat
 * once per item, so they are read from the whole uri string.
 */
class HolidaySearchExtrasHandler(
    private val generic: GenericExtrasHandler,
    private val routeFactoryUtils: IRouteFactoryUtils
) {

    /** The search the results screen shows. */
    fun getNumberOfOccupancies(uri: Uri): HolidaySearchResultExtras {
        val data = uri.toString()
        return HolidaySearchResultExtras(
            numOfResults = getString(uri, "holiday_search_num_of_results")?.toIntOrNull() ?: 0,
            from = routeFactoryUtils.getStringQueryValues(data, "from[]"),
            to = routeFactoryUtils.getStringQueryValues(data, "to[]"),
            departureDate = getString(uri, "departureDate"),
            flexible = getString(uri, "flexible"),
            duration = getString(uri, "duration"),
            numberOfAdults = getString(uri, "numberOfAdults")?.toIntOrNull() ?: 0,
            numberOfChildren = getString(uri, "numberOfChildren")?.toIntOrNull() ?: 0,
            childrenAges = routeFactoryUtils.getIntegerQueryValues(data, "childrenAges[]"),
            sortId = getString(uri, "sortId"),
            filters = routeFactoryUtils.getStringQueryValues(data, "filters[]")
        )
    }

    /** Whether the search came in through a deep link ("deepLink"). */
    fun getTours(uri: Uri): Boolean = getString(uri, "deepLink").toBoolean()

    /** The recent search to run ("search_id"); -1 when there is none. */
    fun getIntentAction(uri: Uri): Int = getString(uri, "search_id")?.toIntOrNull() ?: -1

    private fun getString(uri: Uri, key: String): String? =
        generic.urlHelper.getQueryParamFromUri(uri, key).takeUnless { it == "null" }
}
