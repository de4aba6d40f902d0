/*
 * Turns a stored recently viewed holiday into a navigation string. When saved holiday-details
 * extras exist, it builds an in-app deeplink from the app scheme and the holiday details module
 * name, with query parameters from routeExtrasMapper. Otherwise it takes the stored web URL,
 * appends UTM parameters and normalises it. It returns null when the entity has neither.
 */
package com.valraren.tda.components.shortlist.navigation

import com.valraren.tda.R
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.search.common.utils.UtmParamsBuilder
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.IRouteFactoryUtils
import com.valraren.tda.core.routes.factory.RouteExtrasMapper
import com.valraren.tda.core.routes.iab.UrlHelper
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailEntity

/**
 * Builds navigation for recently viewed holiday deeplinks.
 */
class RecentlyViewedHolidayNavigationBuilder(
    private val stringProvider: StringProvider,
    private val utmParamsBuilder: UtmParamsBuilder,
    private val urlHelper: UrlHelper,
    private val routeExtrasMapper: RouteExtrasMapper,
    private val routeFactoryUtils: IRouteFactoryUtils,
) {

    /**
     * Build deeplink for recently viewed holiday.
     * Returns null if holiday has no valid destination.
     */
    fun buildRecentlyViewedDeeplink(
        recentlyViewedHolidayItem: RecentlyViewedHolidayDetailEntity,
        showDeposit: Boolean,
    ): String? {
        // Branch order matters: saved extras win even when a holidayUrl is also stored.
        // showDeposit only affects the URL branch.
        return when {
            recentlyViewedHolidayItem.holidayDetailsExtras != null ->
                buildHolidayDetailsDeeplink(recentlyViewedHolidayItem.holidayDetailsExtras)
            recentlyViewedHolidayItem.holidayUrl != null ->
                buildDeeplinkFromUrl(recentlyViewedHolidayItem.holidayUrl, showDeposit)
            else -> null
        }
    }

    /**
     * Build deeplink from holiday URL with UTM params.
     */
    private fun buildDeeplinkFromUrl(
        holidayUrl: String,
        showDeposit: Boolean,
    ): String {
        // UTM parameters are appended before normalisation, so normalizeUrl sees the complete URL.
        val url = appendUtmParams(showDeposit, holidayUrl)
        return routeFactoryUtils.normalizeUrl(url)
    }

    /**
     * Build deeplink from holiday details extras.
     */
    private fun buildHolidayDetailsDeeplink(holidayDetailsExtras: HolidayDetailsExtras): String {
        val uriBuilder = routeFactoryUtils.createUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_name_holiday_details),
        )
        // 2 goes in the search-type slot, the same value appendUtmParams passes to
        // buildUtmParams. Keep the two in step.
        val queryParams = routeExtrasMapper.holidayDetailsParams(holidayDetailsExtras, 2) +
            routeExtrasMapper.roomTypeParams(holidayDetailsExtras.roomTypeExtras)
        // appendQueryParams fills uriBuilder in place, so build() must come after this call or the
        // query parameters are lost.
        routeExtrasMapper.appendQueryParams(
            queryParams,
            uriBuilder,
        )
        return uriBuilder.build().toString()
    }

    /**
     * Only showDeposit varies here; the first argument is always true and the search type is
     * always 2. urlHelper receives both the parameters and the URL and decides how they are
     * joined.
     */
    fun appendUtmParams(showDeposit: Boolean, holidayUrl: String): String =
        utmParamsBuilder.buildUtmParams(
            true,
            2,
            showDeposit,
        )
            .let { utmParams ->
                urlHelper.appendParamIfRequiredNoSeparator(utmParams, holidayUrl)
            }
}
