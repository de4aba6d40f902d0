/*
 * Turns a tapped holiday card into a pair: a recently viewed record and a deferred launch action.
 * createLaunchPair builds the record straight away from the card, the search form and either the
 * native extras or the web URL, depending on the launcher. The returned lambda does nothing until
 * the caller invokes it. Native launchers route to the holiday details screen. WebView launchers
 * go through openInAppBrowser, which adds tracking parameters to the URL before opening an in-app
 * browser.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.recentlyviewed.holidays.mapper.RecentlyViewedHolidayDetailsMapper
import com.valraren.tda.components.search.common.utils.UtmParamsBuilder
import com.valraren.tda.components.search.results.common.models.HolidaySearchResultsUiModel
import com.valraren.tda.core.routes.ScreenLauncher
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.UrlHelper
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailEntity
import java.util.Date

class HolidayDetailsLauncherMapper(
    private val recentlyViewedHolidayDetailsMapper: RecentlyViewedHolidayDetailsMapper,
    private val routeFactory: RouteFactory,
    private val utmParamsBuilder: UtmParamsBuilder,
    private val urlHelper: UrlHelper,
    private val iabBuilder: IabBuilder
) {

    fun createLaunchPair(
        screenLauncher: ScreenLauncher,
        holidayCard: HolidaySearchResultsUiModel,
        entity: HolidaySearchFormEntity,
        searchTypeAndTitle: Pair<Int, String>
    ): Pair<RecentlyViewedHolidayDetailEntity, () -> Unit> {
        // copy leaves the caller's form untouched and gives the stored record the card's departure
        // date instead of the form's.
        val holidaySearchFormWithDate = entity.copy(departureDate = Date(holidayCard.departureDate))

        // The when has no else branch, so it compiles only while Native and WebView cover every
        // ScreenLauncher; a new subtype needs a branch here.
        return when (screenLauncher) {
            is ScreenLauncher.Native -> {
                // Native launchers must carry HolidayDetailsExtras, otherwise this cast throws
                // ClassCastException before any record is built.
                val extras = screenLauncher.value as HolidayDetailsExtras
                val recentlyViewed = recentlyViewedHolidayDetailsMapper.toRecentlyViewedEntity(
                    selectCardModel = holidayCard,
                    extras = extras,
                    latestFormData = holidaySearchFormWithDate,
                    url = "",
                )
                // Only the search type is passed on; the title in the pair is used only by the
                // WebView branch.
                val launch = {
                    routeFactory.launchHolidayDetails(extras, searchTypeAndTitle.first)
                }
                Pair(recentlyViewed, launch)
            }

            is ScreenLauncher.WebView -> {
                val (searchType, title) = searchTypeAndTitle
                val recentlyViewed = recentlyViewedHolidayDetailsMapper.toRecentlyViewedEntity(
                    selectCardModel = holidayCard,
                    extras = null,
                    latestFormData = holidaySearchFormWithDate,
                    url = screenLauncher.url,
                )
                val launch = {
                    openInAppBrowser(searchType, screenLauncher.url, title, holidayCard.showDepositMessage)
                }
                Pair(recentlyViewed, launch)
            }
        }
    }

    private fun openInAppBrowser(
        searchType: Int,
        originalUrl: String,
        title: String,
        isDepositMessagePresent: Boolean
    ) {
        // Search type 1 gets the full UTM parameter set with replace set to true; every other
        // value gets only the deposit parameters, and both honour the card's deposit flag.
        val trackingParams = if (searchType == 1) {
            utmParamsBuilder.buildUtmParams(
                replace = true,
                requestType = searchType,
                appendDeposit = isDepositMessagePresent
            )
        } else {
            utmParamsBuilder.buildDepositUtmParams(isDepositMessagePresent)
        }
        val finalUrl = urlHelper.appendParamIfRequiredNoSeparator(trackingParams, originalUrl)
        routeFactory.launchIab(iabBuilder.buildIab(finalUrl, title, "GET"))
    }
}
