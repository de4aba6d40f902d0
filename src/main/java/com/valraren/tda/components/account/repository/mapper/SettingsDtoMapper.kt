/*
 * Converts app settings into the domain Settings model from two sources: a stored
 * GlobalSettingsEntity and a network SettingsResponse. Two parallel sets of helpers handle them
 * and apply the same defaults. The class also builds that entity from a response by copying its
 * sections unchanged. Each top-level mapper hands one section to a helper, and the two member
 * extensions for country weblinks and prompt buttons are shared by both paths. The class keeps no
 * state, so calls can come in any order.
 */
package com.valraren.tda.components.account.repository.mapper

import com.valraren.network.models.response.settings.Button
import com.valraren.network.models.response.settings.SearchResultsScreen
import com.valraren.network.models.response.settings.SettingsResponse
import com.valraren.tda.data.models.settings.AbTests
import com.valraren.tda.data.models.settings.FlightCarrier
import com.valraren.tda.data.models.settings.InFlightEntertainment
import com.valraren.tda.data.models.settings.PromptButton
import com.valraren.tda.data.models.settings.Review
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.models.settings.WeblinkByCountries
import com.valraren.tda.data.models.settings.Weblinks
import com.valraren.tda.data.storage.provider.tables.settings.GlobalSettingsEntity

class SettingsDtoMapper {

    /**
     * Builds Settings from stored data. Each flag is false when its section or value is absent,
     * while section objects and the analytics domain list stay null when missing. For example, a
     * shortListing with isActive true and isNative null gives isShortlistActive true and
     * isShortlistNative false.
     */
    fun mapSettings(entity: GlobalSettingsEntity): Settings {
        return Settings(
            isFlightCheckInCountdownActive = entity.flightCheckInSettings?.isShowCountdown ?: false,
            weblinks = mapWeblinks(entity),
            analyticsWhiteList = entity.analytics?.domains,
            nativeReview = mapReview(entity),
            abTests = mapAbTests(entity),
            flightCarriers = mapFlightCarriers(entity),
            isShortlistActive = entity.shortListing?.isActive ?: false,
            isShortlistNative = entity.shortListing?.isNative ?: false,
            inFlightEntertainment = mapInFlightEntertainment(entity),
            isGeolocationActive = entity.geolocation?.isActive ?: false
        )
    }

    /**
     * Same field rules as mapSettings, but read through the response getters; getShortListing is
     * called twice, once for each shortlist flag.
     */
    fun mapSettingsResponse(response: SettingsResponse): Settings {
        return Settings(
            isFlightCheckInCountdownActive = response.getFlightCheckInSettings()?.isShowCountdown ?: false,
            weblinks = mapWeblinksFromResponse(response),
            analyticsWhiteList = response.getAnalytics()?.domains,
            nativeReview = mapReviewFromResponse(response),
            abTests = mapAbTestsFromResponse(response),
            flightCarriers = mapCarriersFromResponse(response),
            isShortlistActive = response.getShortListing()?.isActive ?: false,
            isShortlistNative = response.getShortListing()?.isNative ?: false,
            inFlightEntertainment = mapInFlightEntertainmentFromResponse(response),
            isGeolocationActive = response.getGeolocation()?.isActive ?: false
        )
    }

    /**
     * Copies the nine response sections into an entity as they are, without the null-to-false
     * defaults. Those defaults are applied only when the entity is later read by mapSettings.
     */
    fun toGlobalSettingsEntity(response: SettingsResponse): GlobalSettingsEntity {
        return GlobalSettingsEntity(
            flightCheckInSettings = response.getFlightCheckInSettings(),
            weblinks = response.getWeblinks(),
            analytics = response.getAnalytics(),
            review = response.getReview(),
            abTests = response.getAbTests(),
            carriers = response.getCarriers(),
            shortListing = response.getShortListing(),
            inFlightEntertainment = response.getInFlightEntertainment(),
            geolocation = response.getGeolocation()
        )
    }


    /**
     * Returns null when the entity has no weblinks; otherwise each of the four by-country groups
     * is converted with the member extension mapWeblinkByCountries.
     */
    fun mapWeblinks(entity: GlobalSettingsEntity): Weblinks? {
        return entity.weblinks?.let { weblinks ->
            Weblinks(
                bookAHolidayByCountry = weblinks.bookAHolidayByCountry.mapWeblinkByCountries(),
                privacyPolicyByCountry = weblinks.privacyPolicyByCountry.mapWeblinkByCountries(),
                forgotPasswordByCountry = weblinks.forgotPasswordByCountry.mapWeblinkByCountries(),
                termsAndConditionsByCountry = weblinks.termsAndConditionsByCountry.mapWeblinkByCountries()
            )
        }
    }


    /**
     * Null when there is no review section. A null enabled becomes false, title, subtitle and
     * buttons are all null when prompt is missing, and the other values pass through unchanged.
     */
    fun mapReview(entity: GlobalSettingsEntity): Review? {
        return entity.review?.let { review ->
            Review(
                enabled = review.enabled ?: false,
                maxByYear = review.maxByYear,
                minSessions = review.minSessions,
                title = review.prompt?.title,
                subtitle = review.prompt?.subtitle,
                buttons = review.prompt?.buttons.mapPromptButtons(),
                requiresLogin = review.requiresLogin
            )
        }
    }

    /**
     * searchResultsScreen is read before the null check, so deposit falls back to false when
     * either that screen or its deposit value is missing. The whole AbTests is null only if
     * abTests itself is absent.
     */
    fun mapAbTests(entity: GlobalSettingsEntity): AbTests? {
        val abTests = entity.abTests
        val searchResultsScreen: SearchResultsScreen? = abTests?.searchResultsScreen
        return abTests?.let {
            AbTests(
                searchAndBookScreen = it.searchAndBookScreen,
                deposit = searchResultsScreen?.deposit ?: false
            )
        }
    }

    /**
     * Null carriers give null and an empty list gives an empty list; otherwise each entry becomes
     * one FlightCarrier, in the same order, with all five fields copied.
     */
    fun mapFlightCarriers(entity: GlobalSettingsEntity): List<FlightCarrier>? {
        return entity.carriers?.map {
            FlightCarrier(
                name = it.name,
                code = it.code,
                feature = it.feature,
                market = it.market,
                thirdParty = it.thirdParty
            )
        }
    }

    /**
     * Null when the section is absent; wifiSsid and ifeUrl are copied as they are.
     */
    fun mapInFlightEntertainment(entity: GlobalSettingsEntity): InFlightEntertainment? {
        return entity.inFlightEntertainment?.let {
            InFlightEntertainment(
                wifiSsid = it.wifiSsid,
                ifeUrl = it.ifeUrl
            )
        }
    }

    /**
     * Declared as a member extension, so it can only be called where this mapper is the dispatch
     * receiver; it copies exactly the aT, cH and dE values into the domain type.
     */
    fun com.valraren.network.models.response.settings.WeblinkByCountries.mapWeblinkByCountries(): WeblinkByCountries {
        return WeblinkByCountries(
            aT = this.aT,
            cH = this.cH,
            dE = this.dE
        )
    }

    /**
     * Response counterpart of mapReview, with identical defaults.
     */
    fun mapReviewFromResponse(response: SettingsResponse): Review? {
        return response.getReview()?.let { review ->
            Review(
                enabled = review.enabled ?: false,
                maxByYear = review.maxByYear,
                minSessions = review.minSessions,
                title = review.prompt?.title,
                subtitle = review.prompt?.subtitle,
                buttons = review.prompt?.buttons.mapPromptButtons(),
                requiresLogin = review.requiresLogin
            )
        }
    }

    /**
     * Response counterpart of mapWeblinks.
     */
    fun mapWeblinksFromResponse(response: SettingsResponse): Weblinks? {
        return response.getWeblinks()?.let { weblinks ->
            Weblinks(
                bookAHolidayByCountry = weblinks.bookAHolidayByCountry.mapWeblinkByCountries(),
                privacyPolicyByCountry = weblinks.privacyPolicyByCountry.mapWeblinkByCountries(),
                forgotPasswordByCountry = weblinks.forgotPasswordByCountry.mapWeblinkByCountries(),
                termsAndConditionsByCountry = weblinks.termsAndConditionsByCountry.mapWeblinkByCountries()
            )
        }
    }

    /**
     * Response counterpart of mapAbTests; getAbTests is read once into a local, so the same
     * instance supplies both searchAndBookScreen and deposit.
     */
    fun mapAbTestsFromResponse(response: SettingsResponse): AbTests? {
        val abTests = response.getAbTests()
        val searchResultsScreen: SearchResultsScreen? = abTests?.searchResultsScreen
        return abTests?.let {
            AbTests(
                searchAndBookScreen = it.searchAndBookScreen,
                deposit = searchResultsScreen?.deposit ?: false
            )
        }
    }

    /**
     * Response counterpart of mapFlightCarriers.
     */
    fun mapCarriersFromResponse(response: SettingsResponse): List<FlightCarrier>? {
        return response.getCarriers()?.map {
            FlightCarrier(
                name = it.name,
                code = it.code,
                feature = it.feature,
                market = it.market,
                thirdParty = it.thirdParty
            )
        }
    }

    /**
     * Response counterpart of mapInFlightEntertainment.
     */
    fun mapInFlightEntertainmentFromResponse(response: SettingsResponse): InFlightEntertainment? {
        return response.getInFlightEntertainment()?.let {
            InFlightEntertainment(
                wifiSsid = it.wifiSsid,
                ifeUrl = it.ifeUrl
            )
        }
    }

    /**
     * Extension on a nullable list, so callers can pass review.prompt?.buttons directly. A null
     * receiver yields null; otherwise each Button becomes a PromptButton with title, action and
     * actionType copied.
     */
    fun List<Button>?.mapPromptButtons(): List<PromptButton>? {
        return this?.map {
            PromptButton(
                title = it.title,
                action = it.action,
                actionType = it.actionType
            )
        }
    }
}
