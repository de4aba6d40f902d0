/*
 * Loads the excursions list for a reservation by first reading the stored filter state for the
 * given type, merging its selected filters into the request, and then calling the API. On success
 * it saves the mapped list and the updated filter state before mapping the response. On failure
 * other than a 204 status it falls back to the stored list for the reservation code, and it
 * re-emits the original network error if that lookup also fails. Filters written after one call
 * are read back at the start of the next, so each call both reads and rewrites the same filter
 * state.
 */
package com.valraren.tda.components.excursions.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.request.excursions.details.ExcursionsListRequest
import com.valraren.network.models.response.common.filters.FiltersApi
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.components.excursions.mappers.ExcursionsListMapper
import com.valraren.tda.components.excursions.repository.data.ExcursionsList
import com.valraren.tda.components.filters.FiltersMapper
import com.valraren.tda.components.search.filters.utils.mergeFilters
import com.valraren.tda.data.storage.provider.tables.excursions.list.ExcursionsListDao
import com.valraren.tda.data.storage.provider.tables.excursions.list.ExcursionsListEntity
import com.valraren.tda.data.storage.provider.tables.filters.FiltersDao
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity
import io.reactivex.Single
import java.net.HttpURLConnection

class ExcursionsListRepository(
    private val tdaApi: TravelApiService,
    private val excursionsListDao: ExcursionsListDao,
    private val mapper: ExcursionsListMapper,
    private val filtersMapper: FiltersMapper,
    private val filtersDao: FiltersDao
) {

    fun getExcursionsList(excursionsListRequest: ExcursionsListRequest, type: Int): Single<ExcursionsList> {
            // The stored filters are read before the API call because the outgoing request needs
            // them. The error fallback covers only the API call and what follows it, since
            // filter-read errors are already absorbed in getCachedFilters.
            return getCachedFilters(type).flatMap {
                fetchFromApi(excursionsListRequest, it, type)
                .onErrorResumeNext { networkError ->
                    handleNetworkError(networkError, excursionsListRequest.reservationCode)
                }
        }
    }

    private fun getCachedFilters(type: Int): Single<FiltersEntity> {
        // Any read failure, such as no stored row, becomes an entity carrying only the type, so a
        // first call still reaches the API.
        return filtersDao.getFilters(type).onErrorReturn {
            FiltersEntity(type = type)
        }
    }

    private fun fetchFromApi(
        excursionsListRequest: ExcursionsListRequest,
        filtersEntity: FiltersEntity,
        type: Int
    ) = excursionsListRequest
        .copy(
            selectedFilters = mergeSelectedFilters(excursionsListRequest, filtersEntity)
        )
        .let { request ->
            tdaApi.listExcursions(request)
                .doOnSuccess { response ->
                    mapper.toEntity(
                        response = response,
                        reservationCode = request.reservationCode
                    ).let(::storeEntity)
                    // This receives the request with the merged selections, not the caller's
                    // original one, so what is stored reflects what was actually sent.
                    storeFilters(response.filters, request, filtersEntity, type)
                }
                .map { mapper.mapResponse(response = it) }
        }

    private fun storeFilters(
        filters: FiltersApi?,
        request: ExcursionsListRequest,
        filtersEntity: FiltersEntity,
        type: Int
    ) {
        // The previously stored filters are passed so the conversion can take them into account.
        var entity = filtersMapper.convertApiToDb(
            filters,
            request.selectedFilters,
            null,
            filtersEntity.filters
        )
            .let { dbFilters ->
                if (request.selectedFilters.isNullOrEmpty()) {
                    // With no selections, the stored state is replaced outright, with the
                    // converted filters in both of the first two slots.
                    FiltersEntity(dbFilters, dbFilters, request.selectedFilters.orEmpty(), type)
                } else {
                    // With selections, the new filters are merged into the existing entity instead
                    // of replacing it.
                    filtersEntity.mergeFilters(
                        type = type,
                        filters = dbFilters,
                        request.selectedFilters.orEmpty()
                    )
                }
            }

        // If the conversion left no filters, the API filters are converted on their own so the
        // stored entity is not saved without them.
        if (entity.filters == null) {
            entity = entity.copy(filters = filtersMapper.convertApiToDb(filters))
        }
        filtersDao.insert(entity)
    }

    private fun storeEntity(excursionListEntity: ExcursionsListEntity) {
        excursionsListDao.insert(excursionListEntity)
    }

    private fun handleNetworkError(
        networkError: Throwable,
        reservationCode: String?
    ): Single<ExcursionsList> = if (networkError.networkErrorOrDefault().status == HttpURLConnection.HTTP_NO_CONTENT) {
        // A 204 status skips the local fallback and passes the error on.
        Single.error(networkError)
    } else {
        loadFromDatabase(
            networkError = networkError,
            reservationCode = reservationCode
        )
    }

    /**
     * A null reservation code is looked up as EMPTY.
     */
    private fun loadFromDatabase(networkError: Throwable, reservationCode: String?) = excursionsListDao.findByReservationCode(
        reservationCode = reservationCode ?: EMPTY
    )
        .map { mapper.toResponse(it) }
        .map { mapper.mapResponse(it, networkError.networkErrorOrDefault().status) }
        .onErrorResumeNext {
            // Any failure reading or mapping stored data surfaces as the original network error,
            // not the database error.
            Single.error(networkError)
        }

    private fun mergeSelectedFilters(
        excursionsListRequest: ExcursionsListRequest,
        filtersEntity: FiltersEntity
    ): ArrayList<String> {
        // Selections only in the request come first, and stored selections are added after them.
        // For example, request [a, b] with stored [b, c] gives [a, b, c]: a is added, b is skipped
        // as already stored, then b and c are appended.
        val selectedFilters = arrayListOf<String>()
        excursionsListRequest.selectedFilters?.forEach {
            if (!filtersEntity.selectedFilters.contains(it)) {
                selectedFilters += it
            }
        }
        selectedFilters.addAll(filtersEntity.selectedFilters)
        return selectedFilters
    }

    private companion object {
        const val EMPTY = ""
    }
}
