/*
 * Gives the form's view model layer one entry point to the holiday search repository, the results
 * repository and settings. Calls that depend on the market read countryProvider.getCountryCode()
 * when they are invoked, so a country change takes effect on the next call. Form state can be
 * loaded once, observed as LiveData, or written through saveFormEntity, saveFormData or the option
 * savers. Most methods pass the repository's return value through unchanged. submitSearch maps the
 * response into a SearchContainer, and saveFormData wraps its write in a Completable.
 */
package com.valraren.tda.components.search.holiday.form.interactors

import androidx.lifecycle.LiveData
import com.valraren.network.models.request.search.holiday.HolidaySearchFormRequest
import com.valraren.network.models.request.search.holiday.HolidaySearchResultsRequest
import com.valraren.network.models.response.search.result.HolidaySearchResultResponse
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.search.holiday.form.mappers.SearchContainerMapper
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.model.containers.SearchContainer
import com.valraren.tda.components.search.holiday.repository.HolidaySearchRepository
import com.valraren.tda.components.search.results.list.repositories.HolidaySearchResultsRepository
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource

class HolidaySearchFormInteractor(
    private val settingsRepository: SettingsRepository,
    private val holidaySearchRepository: HolidaySearchRepository,
    private val holidaySearchResultsRepository: HolidaySearchResultsRepository,
    private val countryProvider: CountryProvider,
    private val searchContainerMapper: SearchContainerMapper,
) {

    fun clearSearchForm(): Completable {
        return holidaySearchRepository.clearSearchResults()
    }

    /**
     * Returns the config and the last search together for the current country, along with
     * shortlist data.
     */
    fun loadConfigAndSearch(): Single<Pair<ConfigContainer, SearchContainer>> {
        return holidaySearchRepository.getSearchDataWithShortlist(
            countryProvider.getCountryCode(),
        )
    }

    /**
     * The mapping runs inside the Single, so repository errors reach the subscriber unmapped and
     * the mapper only ever sees successful responses.
     */
    fun submitSearch(formRequest: HolidaySearchFormRequest): Single<SearchContainer> =
        holidaySearchRepository.getHolidaySearchResponse(countryProvider.getCountryCode(), formRequest)
            .map(searchContainerMapper::mapSearchContainer)

    fun loadConfigAndFormEntity() =
        holidaySearchRepository.getConfigAndSearchForm(
            countryProvider.getCountryCode(),
        )

    fun loadFormEntity() =
        holidaySearchRepository.getSearchFormState()

    // Live data for observing updates of the search form
    fun observeFormEntity(): LiveData<HolidaySearchFormEntity> = holidaySearchRepository.getSearchFormLiveData()

    /**
     * Any fallback when settings cannot be read is decided by the settings repository, not here.
     */
    fun getSettings(): SingleSource<Settings> = settingsRepository.getSettingsWithFallback()

    /**
     * Returns whatever saveSearchForm returns. Unlike saveFormData, this does not defer the write
     * to subscription.
     */
    fun saveFormEntity(holidaySearchFormEntity: HolidaySearchFormEntity) =
        holidaySearchRepository.saveSearchForm(holidaySearchFormEntity)

    fun fetchResults(request: HolidaySearchResultsRequest): Single<HolidaySearchResultResponse> =
        holidaySearchResultsRepository.searchHolidays(request)


    /**
     * The repository call returns Unit and runs at once on the caller's thread, so callers must
     * keep it off the main thread themselves.
     */
    fun saveDurationOptions(durationOptions: MutableList<DurationOption>) {
        return holidaySearchRepository.saveDurationOptions(durationOptions)
    }

    fun saveFlexibleOptions(flexibleOptions: MutableList<FlexibleOption>) =
        holidaySearchRepository.saveFlexibleOptions(flexibleOptions)

    /**
     * updateSearchForm runs only when the Completable is subscribed, and on the subscriber's
     * scheduler. If nothing subscribes, the form is never updated, and each extra subscription
     * writes the form again.
     */
    fun saveFormData(data: HolidaySearchFormEntity) =
        Completable.fromAction {
            holidaySearchRepository.updateSearchForm(data)
        }

}
