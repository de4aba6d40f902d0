/*
 * Connects the holiday search results list to its repositories by keeping one mutable request
 * inside the data source factory's model. The setters write sort, destinations, departures, date,
 * filters, price-per-person and shortlist into that model. reset then invalidates the data source
 * so paging reloads against the updated request. Each observe method wraps repository LiveData and
 * passes a value on only when it differs from what the model already holds, emitting null
 * otherwise. Filters are loaded, observed and cleared with the same argument, 0.
 */
package com.valraren.tda.components.search.results.list.interactors

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.valraren.network.models.request.search.holiday.HolidaySearchFormRequest
import com.valraren.network.models.request.search.holiday.HolidaySearchResultsRequest
import com.valraren.network.models.request.search.holiday.HolidaySearchResultsRequestData
import com.valraren.tda.components.filters.FiltersRepository
import com.valraren.tda.components.search.holiday.repository.HolidaySearchRepository
import com.valraren.tda.components.search.results.list.mappers.HolidaySearchResultsInteractorMapper
import com.valraren.tda.components.search.results.list.pagination.HolidaySearchResultsDataSourceFactory
import com.valraren.tda.components.search.results.list.pagination.HolidaySearchResultsDataSourceFactoryModel
import com.valraren.tda.components.search.results.list.repositories.HolidaySearchResultsRepository
import com.valraren.tda.components.search.results.list.util.HolidaySearchResultPriceTypeHelper
import com.valraren.tda.components.shortlist.repository.HolidayShortlistRepository
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Date

class HolidaySearchResultsInteractor(
    private val dataSourceFactory: HolidaySearchResultsDataSourceFactory,
    private val resultsRepository: HolidaySearchResultsRepository,
    private val filtersRepository: FiltersRepository,
    private val shortlistRepository: HolidayShortlistRepository,
    private val searchRepository: HolidaySearchRepository,
    private val routeFactory: RouteFactory,
    private val mapper: HolidaySearchResultsInteractorMapper,
    private val priceTypeHelper: HolidaySearchResultPriceTypeHelper
) {

    fun updateModel(newModel: HolidaySearchResultsDataSourceFactoryModel) {
        // Replaces the whole model, so every later getRequestData, shortlist and price-per-person
        // read goes to newModel rather than to the old one.
        dataSourceFactory.holidaySearchResultsDataSourceFactoryModel = newModel
    }

    fun updateShortlist(newShortlist: List<ShortlistHolidayEntity?>) {
        // Nulls are dropped here so the stored list can be compared directly with the repository's
        // non-null entities in observeShortlist.
        dataSourceFactory.holidaySearchResultsDataSourceFactoryModel.shortlistItems = newShortlist.filterNotNull()
    }

    fun updateSortId(newSortId: String) {
        // Like the other setters, this is silently skipped when the model's request carries no
        // request data.
        getRequestData()?.sortId = newSortId
    }

    fun updateDestinations(listOfDestination: List<SelectionItem?>?) {
        getRequestData()?.holidaySearchFormRequest?.apply {
            // Names and ids come from the same list, so the two request fields describe the same
            // selection.
            destinationsAirportNames = mapper.getDestinationNames(listOfDestination)
            to = mapper.getDestinationIds(listOfDestination)
        }
    }

    fun submitSearch(holidaySearchResultsRequest: HolidaySearchResultsRequest): Completable {
        // Emits nothing downstream: it completes once the page search succeeds, or errors if it
        // fails.
        return resultsRepository.searchPage(holidaySearchResultsRequest).ignoreElement()
    }

    fun getFilters(): List<String>? {
        return getRequestData()?.filters
    }

    fun loadFilters(): Single<FiltersEntity> {
        return filtersRepository.getFilters(0)
    }

    // Emits the filters only when they differ from the ones currently applied, otherwise null.
    fun observeFilters(): LiveData<FiltersEntity?> {
        // Example: if the applied filters are ["a"] and the stored filters are ["a"] with the same
        // price-per-person flag, null is emitted. If the flag flips, the entity passes through.
        return Transformations.map(filtersRepository.observeFilters(0)) { filtersEntity ->
            filtersEntity.takeIf {
                isFilterChanged(it)
            }
        }
    }

    fun getDataSourceFactory(): HolidaySearchResultsDataSourceFactory {
        return dataSourceFactory
    }

    fun getDataSourceFactoryModel(): HolidaySearchResultsDataSourceFactoryModel {
        return dataSourceFactory.holidaySearchResultsDataSourceFactoryModel
    }

    fun loadSearchForm(): Single<HolidaySearchFormEntity> {
        return searchRepository.getSearchForm()
    }

    // Emits the search form only when it differs from the current request, otherwise null.
    fun observeSearchForm(): LiveData<HolidaySearchFormEntity?> {
        return Transformations.map(searchRepository.getSearchFormLiveData()) { entity: HolidaySearchFormEntity? ->
            val holidaySearchFormRequest = getRequestData()?.holidaySearchFormRequest
            // The entity's date goes through the same mapper formatting that setDepartureDate
            // uses, so both sides of the comparison have the same format.
            val departureDate = mapper.formatDepartureDate(entity?.departureDate)
            // Missing request data counts as unsupported, which makes isFormChanged compare leaf
            // airports.
            val isGroupIdSupportedForDepartures = getRequestData()?.isGroupIdSupportedForDepartures ?: false
            if (isFormChanged(entity, holidaySearchFormRequest, isGroupIdSupportedForDepartures)
                || isDestinationChanged(entity, holidaySearchFormRequest)
                || departureDate != holidaySearchFormRequest?.departureDate
            ) {
                entity
            } else {
                null
            }
        }
    }

    // Emits the shortlist only when it differs from the one held by the model, otherwise null.
    fun observeShortlist(): LiveData<List<ShortlistHolidayEntity>?> {
        return Transformations.map(shortlistRepository.observeLiveShortlist()) { shortlistHolidayEntities: List<ShortlistHolidayEntity>? ->
            shortlistHolidayEntities.takeIf {
                // List equality compares elements. A null input still maps to null, because takeIf
                // on null returns null whatever the predicate gives.
                it != dataSourceFactory.holidaySearchResultsDataSourceFactoryModel.shortlistItems
            }
        }
    }

    fun getRequestData(): HolidaySearchResultsRequestData? {
        return dataSourceFactory.holidaySearchResultsDataSourceFactoryModel.request.holidaySearchResultsRequestData
    }

    fun reset() {
        // Call this after the setters: the factory's next data source reads the request as it
        // stands at that point.
        dataSourceFactory.invalidateDataSource()
    }

    fun isFormChanged(
        holidaySearchFormEntity: HolidaySearchFormEntity?,
        holidaySearchFormRequest: HolidaySearchFormRequest?,
        isGroupIdSupportedForDepartures: Boolean
    ): Boolean {
        // Picks the same list that setDepartureAirports stores for the same flag, so an unchanged
        // form compares equal.
        val departure: List<SelectionItem?>? = if (isGroupIdSupportedForDepartures) {
            holidaySearchFormEntity?.departureAirports
        } else {
            holidaySearchFormEntity?.departureAirportsLeafs
        }
        val newFromAirportNames = mapper.getDestinationNames(departure)
        val newFromAirportIds = mapper.getDestinationIds(departure)
        // A change in either the names or the ids counts as a form change.
        return newFromAirportNames != holidaySearchFormRequest?.departureAirportNames
                || newFromAirportIds != holidaySearchFormRequest?.from
    }

    fun isDestinationChanged(holidaySearchFormEntity: HolidaySearchFormEntity?,
                             holidaySearchFormRequest: HolidaySearchFormRequest?): Boolean {
        val newToAirportNames = mapper.getDestinationNames(holidaySearchFormEntity?.whereTo)
        val newToAirportIds = mapper.getDestinationIds(holidaySearchFormEntity?.whereTo)
        return newToAirportNames != holidaySearchFormRequest?.destinationsAirportNames
                || newToAirportIds != holidaySearchFormRequest?.to
    }

    fun isFilterChanged(filtersEntity: FiltersEntity): Boolean {
        // A change in either the filter list or the price-per-person mode counts as a change,
        // because either one alters the results.
        return filtersEntity.filters != getRequestData()?.filters
                || priceTypeHelper.isPricePerPerson(filtersEntity) != dataSourceFactory.holidaySearchResultsDataSourceFactoryModel.appliedIsPricePerPerson
    }

    fun navigateBack() {
        // Opens the shortlist route instead of returning to a previous screen.
        routeFactory.launchHolidayShortlist()
    }

    fun clearFilters(): Completable {
        return filtersRepository.clearSelectedFilters(0)
    }

    fun setPricePerPerson(newAppliedIsPricePerPerson: Boolean?) {
        // Stored on the model so that isFilterChanged can detect a later switch of price mode.
        dataSourceFactory.holidaySearchResultsDataSourceFactoryModel.appliedIsPricePerPerson = newAppliedIsPricePerPerson
    }

    fun setDepartureDate(departureDate: Date?) {
        getRequestData()?.holidaySearchFormRequest?.apply {
            // Stored in the mapper's format so that observeSearchForm's comparison with the
            // formatted entity date holds.
            this.departureDate = mapper.formatDepartureDate(departureDate)
        }
    }

    fun setFilters(filters: List<String>) {
        getRequestData()?.filters = filters
    }

    fun setDepartureAirports(departureAirports: List<SelectionItem?>?,
                             departureAirportsLeafs: List<SelectionItem?>?) {
        getRequestData()?.holidaySearchFormRequest?.apply {
            // A comparison with != true treats both missing request data and false as unsupported,
            // so leaf airports are used. This mirrors the false default in observeSearchForm.
            val airports = if (getRequestData()?.isGroupIdSupportedForDepartures != true) {
                departureAirportsLeafs
            } else {
                departureAirports
            }
            departureAirportNames = mapper.getDestinationNames(airports)
            from = mapper.getDestinationIds(airports)
        }
    }
}
