/*
 * Turns stored holiday search entities into network response models and builds the outgoing search
 * form request. buildSearchFormRequest fills a fresh form entity with flexibility and passenger
 * data from the config container. It then passes the config and that entity to the request helper,
 * which produces the request.
 */
package com.valraren.tda.components.search.holiday.repository

import com.valraren.network.models.request.search.holiday.HolidaySearchFormRequest
import com.valraren.network.models.response.search.holiday.HolidaySearchResponse
import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchConfigurationResponse
import com.valraren.tda.components.pax.utils.PassengerManager
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.utils.FlexibilityUtils
import com.valraren.tda.components.search.holiday.utils.HolidaySearchRequestHelper
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchResponseEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchResultsConfigEntity

class HolidaySearchRepositoryMapper() {
    /**
     * Joins two configurations held in separate entities, the search one and the results one, into
     * a single response object.
     */
    fun mapConfigurationResponse(
        holidaySearchConfigurationEntity: HolidaySearchConfigEntity,
        holidaySearchResultsConfigurationEntity: HolidaySearchResultsConfigEntity
    ): HolidaySearchConfigurationResponse {
        return HolidaySearchConfigurationResponse(
            holidaySearchConfigurationEntity.holidaySearchConfiguration,
            holidaySearchResultsConfigurationEntity.configuration
        )
    }

    /**
     * Flexibility and passengers must be set on the entity before buildRequest runs, because the
     * helper receives the populated entity.
     */
    fun buildSearchFormRequest(
        config: ConfigContainer,
        passengerManager: PassengerManager,
        holidaySearchRequestHelper: HolidaySearchRequestHelper
     ): HolidaySearchFormRequest {
        return HolidaySearchFormEntity().also {
            it.flexibility = currentFlexibleOption(config)
            it.passengers = passengerManager.createPassengersFromConfig(config)
        }.let {
            holidaySearchRequestHelper.buildRequest(config, it)
        }
    }

    private fun currentFlexibleOption(config: ConfigContainer): List<FlexibleOption> {
        // selectedOption is null only when FlexibilityUtils found no options along this same
        // holidayConfig path. In that case the mapped fallback is empty or absent and the result
        // is an empty list; otherwise the result holds exactly one option.
        return FlexibilityUtils(config)?.selectedOption?.let {
            listOf(it)
        } ?: config.holidayConfig?.flexibility?.flexibleList?.map {
            FlexibleOption(it.default, it.id,it.name)
        } ?: listOf()
    }

    /**
     * Copies seven fields one to one, so a null stored holidaySearchResponse makes every argument
     * null.
     */
    fun mapSearchResponse(it: HolidaySearchResponseEntity): HolidaySearchResponse {

        return HolidaySearchResponse(
            it.holidaySearchResponse?.flightsFrom,
            it.holidaySearchResponse?.destinationsList,
            it.holidaySearchResponse?.destinationSearchList,
            it.holidaySearchResponse?.departureDates,
            it.holidaySearchResponse?.durations,
            it.holidaySearchResponse?.startDate,
            it.holidaySearchResponse?.endDate
        )
    }
}
