/*
 * Assembles the paging model and sort options for the holiday search results screen. buildModels
 * waits for three sources: the latest stored search form, the search config for the current
 * country and the settings. It turns them into a first-page request through createRequest, then
 * wraps that request with price, currency, deposit and shortlist display values. The bundle
 * supplies only the chosen sort id, the filters and the initial result count. The list of sort
 * options comes from the config.
 */
package com.valraren.tda.components.search.results.list.request.builder

import android.os.Bundle
import com.valraren.network.models.request.search.holiday.HolidaySearchResultsRequest
import com.valraren.network.models.request.search.holiday.HolidaySearchResultsRequestData
import com.valraren.network.models.response.common.sort.SortOption
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.repository.HolidaySearchConfigRepository
import com.valraren.tda.components.search.holiday.utils.HolidaySearchRequestHelper
import com.valraren.tda.components.search.results.list.models.ui.SortingOptionUiModel
import com.valraren.tda.components.search.results.list.pagination.HolidaySearchResultsDataSourceFactoryModel
import com.valraren.tda.components.search.results.list.viewmodels.HolidaySearchResultsModels
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.recentsearch.HolidaySearchFormAndSearchesDao
import io.reactivex.Single
import io.reactivex.functions.Function3

class HolidaySearchResultsModelsBuilder(
    private val countryProvider: CountryProvider,
    private val requestHelper: HolidaySearchRequestHelper,
    private val configRepository: HolidaySearchConfigRepository,
    private val settingsRepository: SettingsRepository,
    private val formEntityDao: HolidaySearchFormAndSearchesDao,
) {

    /**
     * Nothing runs until the returned Single is subscribed. The form is read from storage, not
     * from the bundle, so any caller that needs a new form must store it first.
     */
    fun buildModels(bundle: Bundle): Single<HolidaySearchResultsModels> {
        // zip emits only once all three sources have succeeded. An error from any one of them
        // fails the whole Single.
        return Single.zip(
            formEntityDao.observeLatestFormSingle(),
            loadConfig(),
            loadSettings(),
            Function3 { nativeSearchForm, configContainer, settings ->
                val filters = createRequest(
                    searchEntity = nativeSearchForm,
                    configContainer = configContainer,
                    sortId = bundle.getString("sortId"),
                    filters = bundle.getStringArrayList("filters[]"),
                    holidaySearchRequestHelper = requestHelper
                )
                val resultsConfig = configContainer.resultsConfig
                // Every price and currency value is taken from resultsConfig and stays null when
                // that config is absent. The two text keys fall back to an empty string instead.
                val dataSourceFactoryModel = HolidaySearchResultsDataSourceFactoryModel(
                    request = filters,
                    defaultIsPricePerPerson = resultsConfig?.defaultPriceView?.isPerPerson,
                    sydalioKeyPerPerson = resultsConfig?.texts?.price?.perPerson ?: "",
                    sydalioKeyTotal = resultsConfig?.texts?.price?.total ?: "",
                    currencyPosition = resultsConfig?.currency?.position,
                    currencySymbol = resultsConfig?.currency?.symbol,
                    showDepositMessage = settings.abTests?.deposit ?: false,
                    passengers = nativeSearchForm.passengers,
                    isShortListActive = settings.isShortlistActive,
                    initialNumOfResults = bundle.getInt("holiday_search_num_of_results")
                )

                // The selected flag follows the config's default option, not the sortId in the
                // bundle.
                val sortingOptions = resultsConfig
                    ?.sortingOptions
                    .buildSortingOptions()

                HolidaySearchResultsModels(
                    dataSourceFactoryModel, sortingOptions
                )
            }
        )
    }

    /**
     * The defaults ask for page 1 with 20 results. Both are passed through unchanged.
     */
    fun createRequest(
        searchEntity: HolidaySearchFormEntity,
        configContainer: ConfigContainer,
        sortId: String?,
        filters: List<String>?,
        pageNumber: Int = 1,
        numberOfResultPerPage: Int = 20,
        holidaySearchRequestHelper: HolidaySearchRequestHelper
    ): HolidaySearchResultsRequest {
        val searchRequest = holidaySearchRequestHelper.buildRequest(configContainer, searchEntity)
        // A sortId from the bundle wins. Otherwise the first option with default true is used.
        // Example: with sortId null and options A (default false) and B (default true), "B" is
        // sent. With no default option, or no results config, null is sent.
        val selectedSortingId =
            sortId ?: configContainer.resultsConfig?.sortingOptions?.firstOrNull { it.default == true }?.id

        // The request is built with isFromDeepLink false, whichever strategy led here. The
        // group-support value is cast to Boolean, and that cast throws if it holds anything else.
        return HolidaySearchResultsRequest(
            holidaySearchResultsRequestData = HolidaySearchResultsRequestData(
                searchRequest,
                selectedSortingId,
                filters.orEmpty(),
                isFromDeepLink = false,
                configContainer.groupIdSupportedPair.second as Boolean
            ),
            pageNumber = pageNumber,
            numberOfResultPerPage = numberOfResultPerPage
        )
    }

    /**
     * A null list gives an empty list. Missing ids or names become empty strings, and the filter
     * then drops them. Example: an option with id "price" and a null name is left out.
     */
    private fun List<SortOption>?.buildSortingOptions(): List<SortingOptionUiModel> =
        this.orEmpty()
            .map {
                SortingOptionUiModel(
                    id = it.id.orEmpty(),
                    name = it.name.orEmpty(),
                    isSelected = it.default == true
                )
            }
            .filter { it.id.isNotEmpty() && it.name.isNotEmpty() }

    /**
     * The config is loaded for the country code the provider reports at call time.
     */
    private fun loadConfig(): Single<ConfigContainer> {
        return configRepository.loadHolidaySearchData(countryProvider.getCountryCode())
    }

    private fun loadSettings(): Single<Settings> {
        return settingsRepository.getSettingsWithFallback()
    }
}
