/*
 * Drives the map view of holiday search results through one shared
 * HolidaySearchResultsDataSourceFactoryModel held by the data-source factory. Filter, price-type,
 * shortlist and selected-holiday changes are written into that model, and then
 * invalidateDataSource is called so paging reloads with them. Saved map state, the selected
 * holiday id and limited DAO queries are keyed by the hash code of the current request data. When
 * there is no request data, the save paths and DAO queries fall back to key 0. Every call reads
 * whichever model the factory holds at that moment, so setModel changes what all later calls see.
 */
package com.valraren.tda.components.search.results.map.interactors

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.valraren.network.models.request.search.holiday.HolidaySearchResultsRequestData
import com.valraren.network.models.response.search.result.HolidaySearchResultResponse
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.filters.FiltersRepository
import com.valraren.tda.components.search.results.common.repository.HolidaySearchResultsSavedStateRepository
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultDao
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultEntity
import com.valraren.tda.components.search.results.list.pagination.HolidaySearchResultsDataSourceFactoryModel
import com.valraren.tda.components.search.results.list.repositories.HolidaySearchResultsRepository
import com.valraren.tda.components.search.results.list.util.HolidaySearchResultPriceTypeHelper
import com.valraren.tda.components.search.results.map.mapui.HolidaySearchMapResultsState
import com.valraren.tda.components.search.results.map.pagination.HolidaySearchMapResultsDataSourceFactory
import com.valraren.tda.components.shortlist.repository.HolidayShortlistRepository
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity

import io.reactivex.Completable
import io.reactivex.Single

@Suppress("LongParameterList")
class HolidaySearchMapResultsInteractor(
    private val resultDao: HolidaySearchResultDao,
    private val dataSourceFactory: HolidaySearchMapResultsDataSourceFactory,
    private val resultsRepository: HolidaySearchResultsRepository,
    private val savedStateRepository: HolidaySearchResultsSavedStateRepository,
    private val shortlistRepository: HolidayShortlistRepository,
    private val filtersRepository: FiltersRepository,
    private val priceTypeHelper: HolidaySearchResultPriceTypeHelper,
    private val routeFactory: RouteFactory
) {

    companion object {
        /**
         * Id of the single filters record that is read, observed and cleared here.
         */
        private const val FILTERS_ID = 0
    }

    /**
     * Gives null when the model's request carries no request data; callers then use key 0, and
     * setFilters does nothing.
     */
    private fun getRequestData(): HolidaySearchResultsRequestData? =
        dataSourceFactory.holidaySearchResultsDataSourceFactoryModel.request.holidaySearchResultsRequestData

    /**
     * && binds tighter than ||, so the price-type check counts only once a price type has been
     * applied; while appliedIsPricePerPerson is null, only the filter lists are compared.
     */
    private fun hasFiltersChanged(
        filtersEntity: FiltersEntity
    ): Boolean {
        val currentAppliedIsPricePerPerson =
            dataSourceFactory.holidaySearchResultsDataSourceFactoryModel.appliedIsPricePerPerson

        return areDifferentFilters(filtersEntity) ||
                currentAppliedIsPricePerPerson != null &&
                priceTypeHelper.isPricePerPerson(filtersEntity) != currentAppliedIsPricePerPerson
    }

    /**
     * Compares with equals, so with no request data any non-null selection counts as changed,
     * while a null selection does not.
     */
    private fun areDifferentFilters(filtersEntity: FiltersEntity) =
        filtersEntity.selectedFilters != getRequestData()?.filters

    fun clearSavedState() {
        savedStateRepository.clearSavedState()
        // -1 marks that no holiday is selected in the model.
        dataSourceFactory.holidaySearchResultsDataSourceFactoryModel.selectedHolidayId = -1
    }

    fun hasMorePages(): Single<Boolean> =
        resultsRepository.searchPage(
            getModel().request
        ).map {
            // Example: pageNumber 2 of numberOfPages 5 gives true. Missing values become 0, so a
            // response without page data gives 0 < 0, which is false. Any other response type also
            // gives false.
            if (it is HolidaySearchResultResponse &&
                (it.response?.pageNumber.intOrZero() < it.response?.numberOfPages.intOrZero())
            ) {
                true

            } else {
                false
            }
        }

    fun hasOutOfDateData(): Single<Boolean> =
        resultsRepository.getPageNumberForRequest(getModel().request)
            .map {
                // Any page number other than -1 yields true.
                it != -1
            }

    /**
     * andThen runs the invalidation only after clearing completes; if clearing errors, the data
     * source is not invalidated.
     */
    fun resetFilters(): Completable =
        filtersRepository.clearSelectedFilters(
            FILTERS_ID
        ).andThen(Completable.fromAction {
            dataSourceFactory.invalidateDataSource()
        })

    fun fetchFilters(): Single<FiltersEntity> =
        filtersRepository.getFilters(FILTERS_ID)

    fun saveMapState(savedMapState: HolidaySearchMapResultsState) {
        savedStateRepository.saveMapState(
            savedMapState,
            getRequestData()?.hashCode() ?: 0
        )
    }

    /**
     * Unlike the save path, this never falls back to key 0; with no request data it returns null
     * without asking the repository.
     */
    fun getSavedMapState(): HolidaySearchMapResultsState? =
        getRequestData()?.let { requestData ->
            savedStateRepository.getSavedMapState(
                requestData.hashCode()
            )
        }


    fun saveHolidayId(holidayId: Int) {
        savedStateRepository.saveSelectedHoliday(
            holidayId,
            getRequestData()?.hashCode() ?: 0
        )
        // The id goes into both the saved state and the model, and the invalidation makes paging
        // reload with the new selection.
        dataSourceFactory.holidaySearchResultsDataSourceFactoryModel.selectedHolidayId = holidayId
        dataSourceFactory.invalidateDataSource()
    }

    private fun setPricePerPerson(newAppliedIsPricePerPerson: Boolean?) {
        dataSourceFactory.holidaySearchResultsDataSourceFactoryModel.appliedIsPricePerPerson = newAppliedIsPricePerPerson
    }

    private fun setFilters(filters: List<String>?) {
        getRequestData()?.filters = filters
    }

    private fun getModel(): HolidaySearchResultsDataSourceFactoryModel =
        dataSourceFactory.holidaySearchResultsDataSourceFactoryModel

    fun setModel(newModel: HolidaySearchResultsDataSourceFactoryModel) {
        dataSourceFactory.holidaySearchResultsDataSourceFactoryModel = newModel
    }

    fun setShortlist(newShortlist: List<ShortlistHolidayEntity>) {
        dataSourceFactory.holidaySearchResultsDataSourceFactoryModel.shortlistItems = newShortlist
        dataSourceFactory.invalidateDataSource()
    }

    fun getChangedFilters(): LiveData<FiltersEntity> =
        Transformations.map(filtersRepository.observeFilters(FILTERS_ID)) {
            // Emits null when the observed filters match what is already applied, so observers
            // must handle null values.
            if (hasFiltersChanged(it)) it else null
        }

    fun getResultsPagingFactory(): HolidaySearchMapResultsDataSourceFactory = dataSourceFactory

    // Emits null while the observed shortlist still matches the model's shortlist
    fun getShortlistErrors(): LiveData<List<ShortlistHolidayEntity>> =
        Transformations.map(shortlistRepository.observeLiveShortlist()) {
            // Compares with list equality against the shortlist last written by setShortlist or
            // setModel.
            if (it == dataSourceFactory.holidaySearchResultsDataSourceFactoryModel.shortlistItems) null else it
        }

    fun applyFilters(filterEntity: FiltersEntity) {
        // The price type and filters are written into the model before clearSavedState resets the
        // selection to -1, and a single invalidation then reloads with all three changes.
        setPricePerPerson(priceTypeHelper.isPricePerPerson(filterEntity))
        setFilters(filterEntity.selectedFilters)
        clearSavedState()
        dataSourceFactory.invalidateDataSource()
    }

    fun navigateToSearch() {
        routeFactory.launchSearchForm()
    }

    /**
     * Uses the same request-hash key as the saved state, so results stored under a different
     * request are not returned.
     */
    fun getLimitedResults(limit: Int): Single<List<HolidaySearchResultEntity>> =
        resultDao.getLimitedResultsNumber(getRequestData()?.hashCode() ?: 0, limit)

    /**
     * Looks the id up under the same key that saveHolidayId wrote.
     */
    fun getSavedHolidayId(): Int? =
        savedStateRepository.getSelectedHolidayId(
            getRequestData()?.hashCode() ?: 0
        )

}
