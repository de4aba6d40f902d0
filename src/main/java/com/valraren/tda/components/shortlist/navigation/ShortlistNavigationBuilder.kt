/*
 * Turns shortlist items into navigation targets. A holiday item becomes either
 * HolidayDetailsExtras for the native screen or an Iab wrapping a UTM-tagged booking URL. A hotel
 * item becomes either a holiday-details deeplink string or a normalised, UTM-tagged booking URL.
 * An excursion item becomes ExcursionsFragmentExtras. Both web-or-native choices go through
 * shouldUseIabNavigation, and both web paths share buildUrlWithUtm, whose UTM set depends on the
 * item's search type.
 */
package com.valraren.tda.components.shortlist.navigation

import com.valraren.network.models.common.Coordinate
import com.valraren.tda.R
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.search.common.utils.UtmParamsBuilder
import com.valraren.tda.components.shortlist.adapter.ShortlistExcursionItemUiModel
import com.valraren.tda.components.shortlist.adapter.ShortlistHolidayItemUiModel
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.IRouteFactoryUtils
import com.valraren.tda.core.routes.factory.RouteExtrasMapper
import com.valraren.tda.core.routes.iab.Iab
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.UrlHelper

/**
 * Builds navigation paths for shortlist items.
 */
class ShortlistNavigationBuilder(
    private val stringProvider: StringProvider,
    private val utmParamsBuilder: UtmParamsBuilder,
    private val urlHelper: UrlHelper,
    private val iabBuilder: IabBuilder,
    private val routeExtrasMapper: RouteExtrasMapper,
    private val routeFactoryUtils: IRouteFactoryUtils,
) {

    /**
     * Build navigation for holiday shortlist item.
     * Returns either Extras or Iab based on native availability.
     */
    fun buildHolidayNavigation(
        shortlistItemViewUiModel: ShortlistHolidayItemUiModel,
        isShortlistNative: Boolean,
    ): Any {
        // The return type is Any, so callers must check for Iab or HolidayDetailsExtras. For
        // example, isShortlistNative false with bookingUrl "" still gives extras, because the URL
        // is empty.
        return if (shouldUseIabNavigation(isShortlistNative, shortlistItemViewUiModel.bookingUrl)) {
            buildHolidayIab(shortlistItemViewUiModel)
        } else {
            buildHolidayDetailsExtras(shortlistItemViewUiModel)
        }
    }

    /**
     * Build holiday details extras for native navigation.
     */
    private fun buildHolidayDetailsExtras(
        shortlistItemViewUiModel: ShortlistHolidayItemUiModel,
    ): HolidayDetailsExtras {
        // roomTypeExtras is not passed, so it keeps the HolidayDetailsExtras constructor default.
        return HolidayDetailsExtras(
            packageId = shortlistItemViewUiModel.packageId,
            hotelId = shortlistItemViewUiModel.hotelId,
            geo = shortlistItemViewUiModel.coordinate,
            bookingUrl = shortlistItemViewUiModel.bookingUrl,
            holidayDate = shortlistItemViewUiModel.dateLong,
            holidayNumberNights = shortlistItemViewUiModel.numberNights,
            holidayPaxAdult = shortlistItemViewUiModel.paxAdult,
            holidayPaxChild = shortlistItemViewUiModel.paxChild,
            holidayPaxInfant = shortlistItemViewUiModel.paxInfant,
            showDepositMessage = shortlistItemViewUiModel.showDepositMessage,
        )
    }

    /**
     * Build IAB navigation for webview.
     */
    private fun buildHolidayIab(
        shortlistItemViewUiModel: ShortlistHolidayItemUiModel,
    ): Iab {
        return buildUrlWithUtm(
            shortlistItemViewUiModel.searchType,
            shortlistItemViewUiModel.showDepositMessage,
            shortlistItemViewUiModel.bookingUrl.orEmpty(),
        )
            .run {
                // Inside run, this is the UTM-tagged URL. Unlike the hotel path, it is handed to
                // the Iab without normalizeUrl.
                iabBuilder.buildIab(this)
            }
    }

    /**
     * Check if IAB navigation should be used.
     */
    private fun shouldUseIabNavigation(isShortlistNative: Boolean, bookingUrl: String?): Boolean {
        // Web navigation needs both conditions. Native true gives false whatever the URL is.
        // Native false with a null or "" URL gives false. Native false with a real URL gives true.
        return !isShortlistNative && !bookingUrl.isNullOrEmpty()
    }

    /**
     * Build URL with UTM parameters.
     */
    private fun buildUrlWithUtm(
        searchType: Int,
        showDepositMessage: Boolean,
        bookingUrl: String,
    ): String {
        val utmParams = buildUtmParams(searchType, showDepositMessage)
        // UTM parameters are chosen before the URL is touched, and urlHelper joins them onto the
        // booking URL.
        return urlHelper.appendParamIfRequiredNoSeparator(utmParams, bookingUrl)
    }

    /**
     * Build UTM parameters based on search type.
     */
    private fun buildUtmParams(searchType: Int, showDepositMessage: Boolean): Triple<Boolean, String, String> {
        // Only search type 1 passes its type to buildUtmParams. Any other value uses the
        // defaults: searchType 1 gives buildUtmParams(true, 1, deposit), and 2 gives
        // buildDepositUtmParams(deposit).
        return if (searchType == 1) {
            // In this branch searchType is always 1.
            utmParamsBuilder.buildUtmParams(
                true,
                searchType,
                showDepositMessage,
            )
        } else {
            utmParamsBuilder.buildDepositUtmParams(showDepositMessage)
        }
    }

    /**
     * Build excursion extras for navigation.
     */
    fun buildExcursionExtras(model: ShortlistExcursionItemUiModel): ExcursionsFragmentExtras {
        // Every request-derived field is null when request is null, while excursionId is still
        // passed through.
        return ExcursionsFragmentExtras(
            hotelId = model.request?.hotelId,
            hotelName = model.request?.hotelName,
            fromDate = model.request?.fromDate,
            toDate = model.request?.toDate,
            bookingRef = model.request?.bookingRef,
            excursionId = model.excursionId,
        )
    }

    /**
     * Build link for a hotel shortlist item.
     */
    fun buildHotelLink(
        shortListItem: ShortlistItemModel.HotelShortlistItemModel,
        isShortlistNative: Boolean,
    ): String {
        // This uses the same rule as the holiday item, so a native shortlist or a missing booking
        // URL always yields the in-app deeplink.
        return if (shouldUseIabNavigation(isShortlistNative, shortListItem.bookingUrl)) {
            buildHotelBookingUrl(shortListItem)
        } else {
            buildHotelDeeplink(shortListItem)
        }
    }

    /**
     * Build hotel deeplink.
     */
    private fun buildHotelDeeplink(shortListItem: ShortlistItemModel.HotelShortlistItemModel): String {
        // The scheme and module name match RecentlyViewedHolidayNavigationBuilder, so both produce
        // holiday-details deeplinks of the same shape.
        val uriBuilder = routeFactoryUtils.createUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_name_holiday_details),
        )
        val holidayDetailsExtras = HolidayDetailsExtras(
            packageId = shortListItem.packageId,
            hotelId = shortListItem.hotelId,
            geo = Coordinate(
                shortListItem.hotelLat,
                shortListItem.hotelLg
            ),
            bookingUrl = shortListItem.bookingUrl,
            holidayDate = shortListItem.holidayDate,
            holidayNumberNights = shortListItem.holidayNumberNights,
            holidayPaxAdult = shortListItem.holidayPaxAdult,
            holidayPaxChild = shortListItem.holidayPaxChild,
            holidayPaxInfant = shortListItem.holidayPaxInfant,
            showDepositMessage = shortListItem.showDepositMessage,
        )
        // The item's own searchType goes in the search-type slot, unlike the recently viewed
        // builder, which always passes 2. roomTypeExtras is the constructor default here.
        val queryParams = routeExtrasMapper.holidayDetailsParams(holidayDetailsExtras, shortListItem.searchType) +
            routeExtrasMapper.roomTypeParams(holidayDetailsExtras.roomTypeExtras)
        // The builder is filled in place before build() reads it.
        routeExtrasMapper.appendQueryParams(queryParams, uriBuilder)
        return uriBuilder.build().toString()
    }

    /**
     * Build hotel booking URL with UTM.
     */
    private fun buildHotelBookingUrl(shortListItem: ShortlistItemModel.HotelShortlistItemModel): String {
        val url = buildUrlWithUtm(
            shortListItem.searchType,
            shortListItem.showDepositMessage,
            shortListItem.bookingUrl!!,
        )
        // The hotel web path returns a normalised string rather than an Iab.
        return routeFactoryUtils.normalizeUrl(url)
    }
}
