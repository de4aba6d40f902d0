/*
 * Loads the stored holiday search form and its config for the current country and turns them into
 * date picker data. It then fills in missing calendar bounds and the selectable departure dates
 * from server search containers. fetchDatePickerData runs the steps in a fixed order, and each
 * step changes the wrapper's picker data in place, so later steps see the earlier changes.
 * createCalendar and updateDepartureDate are used once the data is loaded; updateDepartureDate
 * writes the chosen date back to the stored form.
 */
package com.valraren.tda.components.search.holiday.datepicker.presenters.helper

import com.valraren.network.models.request.search.holiday.HolidaySearchFormRequest
import com.valraren.tda.compkit.extensions.orNullIfEmptyList
import com.valraren.tda.components.search.common.utils.datepicker.modes.SingleModeCalendar
import com.valraren.tda.components.search.holiday.datepicker.data.HolidaySearchDatePickerData
import com.valraren.tda.components.search.holiday.datepicker.data.HolidaySearchDatePickerDataWrapper
import com.valraren.tda.components.search.holiday.datepicker.mapper.HolidaySearchDatePickerMapper
import com.valraren.tda.components.search.holiday.interactors.HolidaySearchInteractor
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.model.containers.SearchContainer
import com.valraren.tda.components.search.holiday.utils.HolidaySearchRequestHelper
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import app.core.util.time.TimeProvider
import app.util.date.DateHelper
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date

class HolidaySearchDatePickerRequestHelper(
    private val interactor: HolidaySearchInteractor,
    private val holidaySearchDatePickerMapper: HolidaySearchDatePickerMapper,
    private val holidaySearchDatePickerRequestHelperMapper: HolidaySearchDatePickerRequestHelperMapper,
    private val holidaySearchRequestHelper: HolidaySearchRequestHelper,
    private val timeProvider: TimeProvider,
    private val countryProvider: CountryProvider,
    private val dateHelper: DateHelper
) {

    /**
     * The destructured triple holds the config, the date picker config and the form entity. Config
     * and entity are carried along because both later requests are built from them. A failed
     * fetch, or a failed requireNotNull in applyDepartureDates, ends the Single with an error.
     */
    fun fetchDatePickerData(): Single<HolidaySearchDatePickerDataWrapper> =
        interactor.fetchFormData(countryProvider.getCountryCode())
            .map { (config, datePickerConfig, entity) ->
                Pair(holidaySearchDatePickerMapper.map(datePickerConfig, entity), Pair(config, entity))
            }
            .flatMap { fetchSearchContainer(it) }
            .flatMap { requestSearchContainer(it) }
            .doOnSuccess { applyDepartureDates(it) }
            .map { (_, datePickerData) -> datePickerData }

    /**
     * Starts from a container built from the picker's own range. If either bound is null, that
     * container is replaced by a server one, and its dates are copied onto the picker data first.
     * requestSearchContainer ignores the container returned here and reads only the wrapper and
     * the form pair.
     */
    @Suppress("MaxLineLength")
    private fun fetchSearchContainer(
        data: Pair<HolidaySearchDatePickerDataWrapper, Pair<ConfigContainer, HolidaySearchFormEntity>>
    ): Single<Triple<SearchContainer, HolidaySearchDatePickerDataWrapper, Pair<ConfigContainer, HolidaySearchFormEntity>>> {
        var fetch = Single.just(createSearchContainer(data.first.datePickerData))

        // Both bounds must be non-null to skip the request, so a picker with only a start date
        // still triggers it.
        if (!hasValidRangeOfDates(data.first.datePickerData)) {
            fetch = interactor.fetchSearchContainer(buildRequest(data.second.first, data.second.second))
                .doOnSuccess { applyContainerDates(it, data.first) }
        }

        return fetch.map { Triple(it, data.first, data.second) }
    }

    /**
     * If dates are already selected, dateFrom must be set or requireNotNull throws. Otherwise a
     * non-null result from orNullIfEmptyList is parsed into the picker's departure dates; anything
     * else leaves them unchanged.
     */
    private fun applyDepartureDates(result: Pair<SearchContainer, HolidaySearchDatePickerDataWrapper>) {
        if (result.second.hasSelectedDates()) {
            requireNotNull(result.second.datePickerData?.dateFrom) { "dateFrom in holiday search date picker data cannot be null" }
        } else {
            result.first.departureDates
                ?.orNullIfEmptyList
                ?.let { result.second.datePickerData?.departureDates = dateHelper.parseDates(it) }
        }
    }

    private fun hasValidRangeOfDates(datePickerData: HolidaySearchDatePickerData?): Boolean {
        return datePickerData?.startDateRange != null && datePickerData.endDateRange != null
    }

    /**
     * Passes the selected date and a copy of the departure dates list, or null if there are none.
     */
    fun createCalendar(
        datePickerData: HolidaySearchDatePickerData,
        isFlightSelected: Boolean,
    ): SingleModeCalendar =
        SingleModeCalendar(
            datePickerData.dateFrom,
            datePickerData.departureDates?.toList()
        ).apply {
            resettable = isFlightSelected
        }

    private fun createSearchContainer(datePickerData: HolidaySearchDatePickerData?) =
        SearchContainer(
            startDate = datePickerData?.startDateRange,
            endDate = datePickerData?.endDateRange,
        )

    @Suppress("MaxLineLength")
    private fun requestSearchContainer(data: Triple<SearchContainer, HolidaySearchDatePickerDataWrapper, Pair<ConfigContainer, HolidaySearchFormEntity>>): Single<Pair<SearchContainer, HolidaySearchDatePickerDataWrapper>> {
        // The container is requested only when hasAirportsButNoDates holds; otherwise a default
        // SearchContainer is passed on.
        return if (data.second.hasAirportsButNoDates()) {
            interactor.fetchSearchContainer(buildFormRequest(data.third)).map {
                Pair(it, data.second)
            }
        } else {
            Single.just(Pair(SearchContainer(), data.second))
        }
    }

    private fun applyContainerDates(
        searchContainer: SearchContainer,
        holidaySearchDatePickerData: HolidaySearchDatePickerDataWrapper,
    ) {
        holidaySearchDatePickerData.datePickerData?.run {
            // Example: a server start date of yesterday becomes the current instant, while a start
            // date next week is kept as it is. A null start or end date leaves the matching range
            // unchanged.
            searchContainer.startDate?.let {
                // means that server returned earlier date then today
                // we should set the start date for calendar as current date
                val now = Date(timeProvider.currentTimeMillis())
                startDateRange = if (it.before(now)) now else it
            }

            searchContainer.endDate?.let {
                endDateRange = it
            }
        }
    }

    /**
     * Reads the stored form, copies it with the new date and saves the copy; the Completable
     * finishes when the save finishes.
     */
    fun updateDepartureDate(date: Date): Completable =
        interactor.getFormEntity().map { form ->
            form.copy(departureDate = date)
        }
            .flatMapCompletable { interactor.updateSearchForm(it) }

    private fun buildFormRequest(formAndConfig: Pair<ConfigContainer, HolidaySearchFormEntity>): HolidaySearchFormRequest {
        val request = holidaySearchDatePickerRequestHelperMapper.mapToFormRequest(
            formAndConfig.second,
            formAndConfig.first
        )
        // Replaces the formatted departure date set by mapToFormRequest, so this request is sent
        // with a blank date.
        request.departureDate = ""
        return request
    }

    private fun buildRequest(formConfig: ConfigContainer, formEntity: HolidaySearchFormEntity): HolidaySearchFormRequest =
        holidaySearchRequestHelper.buildRequest(formConfig, formEntity)
}
