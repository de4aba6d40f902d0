/*
 * Builds paged map-carousel tiles from the cached holiday search result entities. create() asks
 * the DAO for a factory of still-valid entities, keyed by the hash of the current request data.
 * Each loaded page first passes through applyPendingPosition, which may write selectedHolidayId on
 * the shared mutable factory model. Each entity is then mapped to a tile together with that model.
 * The latest source is kept so that invalidateDataSource() can make the paging library call
 * create() again.
 */
package com.valraren.tda.components.search.results.map.pagination

import androidx.paging.DataSource
import com.valraren.tda.components.search.results.common.repository.HolidaySearchResultsSavedStateRepository
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultDao
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultEntity
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultPaginationConfigDao
import com.valraren.tda.components.search.results.list.pagination.HolidaySearchResultsDataSourceFactoryModel
import com.valraren.tda.components.search.results.map.mappers.HolidaySearchMapResultsDataSourceFactoryMapper
import com.valraren.tda.components.search.results.map.models.HolidaySearchMapResultsCarouselTileUiModel

/**
 * holidaySearchResultsDataSourceFactoryModel is a var, so a new model takes effect at the next
 * create().
 */
class HolidaySearchMapResultsDataSourceFactory(
    private val holidaySearchResultsDao: HolidaySearchResultDao,
    private val holidaySearchResultsPaginationConfigDao: HolidaySearchResultPaginationConfigDao,
    private val holidaySearchMapResultsDataSourceFactoryMapper: HolidaySearchMapResultsDataSourceFactoryMapper,
    private val holidaySearchResultsSavedStateRepository: HolidaySearchResultsSavedStateRepository,
    var holidaySearchResultsDataSourceFactoryModel: HolidaySearchResultsDataSourceFactoryModel,
) : DataSource.Factory<Int, HolidaySearchMapResultsCarouselTileUiModel>() {

    private var dataSource: DataSource<Int,
            HolidaySearchMapResultsCarouselTileUiModel>? = null

    override fun create(): DataSource<Int, HolidaySearchMapResultsCarouselTileUiModel> {
        // If the request data is null the key is 0. applyPendingPosition derives the same key, so
        // the cache lookup and the saved selection match.
        val requestDataHashCode = holidaySearchResultsDataSourceFactoryModel
            .request.holidaySearchResultsRequestData?.hashCode() ?: 0
        return holidaySearchResultsDao.validResultCardEntities(
            paginationConfigDao = holidaySearchResultsPaginationConfigDao,
            // cached results stay valid for 30 minutes
            expiryTime = 1800000L,
            defaultRequestHash = requestDataHashCode
        )
            .mapByPage {
                // mapByPage runs once per loaded page. After one page sets a real id, later pages
                // skip the seeding.
                applyPendingPosition(it)
                // The page is returned unchanged; the step exists only for its side effect on the
                // selection.
                it
            }
            .map {
                holidaySearchMapResultsDataSourceFactoryMapper.createMapTileUiModel(it, holidaySearchResultsDataSourceFactoryModel)
            }
            .create().also {
                // Each new source replaces the previous reference, so only the newest one can be
                // invalidated here.
                dataSource = it
            }
    }

    /**
     * If create() has not run yet, dataSource is null and nothing happens.
     */
    fun invalidateDataSource() {
        dataSource?.invalidate()
    }

    // With no selected holiday yet (-1), restore the saved one or default to the first result
    private fun applyPendingPosition(list: List<HolidaySearchResultEntity>) {
        if (holidaySearchResultsDataSourceFactoryModel.selectedHolidayId == -1) {
            val requestDataHashCode = holidaySearchResultsDataSourceFactoryModel
                .request.holidaySearchResultsRequestData?.hashCode() ?: 0
            // The first entity is seeded only when nothing is saved yet for this request hash. An
            // empty page seeds nothing.
            if (holidaySearchResultsSavedStateRepository.getSelectedHolidayId(hashCode = requestDataHashCode) == null) {
                list.firstOrNull()?.let {
                    holidaySearchResultsSavedStateRepository.saveSelectedHoliday(
                        selectedHolidayPackageId = it.id,
                        hashCode = requestDataHashCode
                    )
                }
            }
            // The id is read back so that either the earlier saved id or the one just seeded is
            // applied. If both are absent, the id stays -1 and the next page tries again.
            holidaySearchResultsSavedStateRepository.getSelectedHolidayId(hashCode = requestDataHashCode)?.let {
                holidaySearchResultsDataSourceFactoryModel.selectedHolidayId = it.toInt()
            }
        }
    }
}
