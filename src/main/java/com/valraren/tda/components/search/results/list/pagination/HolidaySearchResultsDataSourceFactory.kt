/*
 * Builds paged data sources of holiday search result UI models from cached database rows. Each
 * create() asks the result DAO for a DataSource.Factory of still-valid entities, keyed by the
 * cache timeout and the hash of the request data. It then maps every entity's holiday and info
 * line to a UI model through the mapper and remembers the source it made. invalidateDataSource()
 * invalidates that last source, so the paging library asks for a fresh one.
 */
package com.valraren.tda.components.search.results.list.pagination

import androidx.paging.DataSource
import com.valraren.tda.components.search.results.list.mappers.HolidaySearchResultsDataSourceFactoryMapper
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultDao
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultPaginationConfigDao
import com.valraren.tda.components.search.results.list.models.ui.HolidaySearchListResultsUiModel

class HolidaySearchResultsDataSourceFactory(
    private val holidaySearchResultsDao: HolidaySearchResultDao,
    private val holidaySearchResultsPaginationConfigDao: HolidaySearchResultPaginationConfigDao,
    private val holidaySearchResultsDataSourceFactoryMapper: HolidaySearchResultsDataSourceFactoryMapper,
    var holidaySearchResultsDataSourceFactoryModel: HolidaySearchResultsDataSourceFactoryModel
) : DataSource.Factory<Int, HolidaySearchListResultsUiModel>() {

    /**
     * Latest source from create(), and null until the first create().
     */
    private var dataSource: DataSource<Int, HolidaySearchListResultsUiModel>? = null

    override fun create(): DataSource<Int, HolidaySearchListResultsUiModel> {
        val validResultCardEntitiesFactory = holidaySearchResultsDao.validResultCardEntities(
            holidaySearchResultsPaginationConfigDao,
            CACHE_TIME_OUT,
            holidaySearchResultsDataSourceFactoryModel.request.holidaySearchResultsRequestData.hashCode()
        )

        val mappedDataSource = validResultCardEntitiesFactory.map { entity ->
            holidaySearchResultsDataSourceFactoryMapper.mapHoliday(
                entity.holiday,
                entity.holidayInfoLine,
                holidaySearchResultsDataSourceFactoryModel
            )
        }.create()

        dataSource = mappedDataSource
        return mappedDataSource
    }

    /**
     * Invalidates the current data source, if one was created.
     */
    fun invalidateDataSource() {
        dataSource?.invalidate()
    }
}
