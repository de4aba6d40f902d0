/*
 * Loads, edits and saves the stored flight search form for a date picker, and builds the calendar
 * setup from flight search results. Each method that changes the form reads it as a Single, maps
 * it through a copy-based Function object and saves the result inside Completable.fromAction, so
 * nothing is written until the returned Completable is subscribed. The calendar build zips two
 * searches, one from an empty request and one from the current form, and merges them before
 * mapping. The form and flight search availability are exposed as LiveData from the repositories.
 */
package com.valraren.tda.components.search.flight.datepicker.interactors

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.parcel.firstNonNull
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarViewConfigBuilder
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchRequestHelper
import com.valraren.tda.components.search.flight.common.mappers.FlightsAndRoutesMapper
import com.valraren.tda.components.search.flight.common.repositories.FlightSearchRepository
import com.valraren.tda.components.search.flight.datepicker.mappers.FlightSearchDatePickerInteractorMapper
import com.valraren.tda.components.search.flight.form.mappers.FlightSearchFormMapper
import com.valraren.tda.components.search.seasonselector.repository.SeasonSelectorRepository
import com.valraren.tda.core.featureswitch.FeatureSwitches
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.util.Date

/**
 * Keeps no mutable state of its own; every read and write goes through the injected repositories.
 */
class FlightSearchDatePickerInteractor(
    private val flightSearchRepository: FlightSearchRepository,
    private val seasonSelectorRepository: SeasonSelectorRepository,
    private val datePickerMapper: FlightSearchDatePickerInteractorMapper,
    private val formMapper: FlightSearchFormMapper,
    private val flightsAndRoutesMapper: FlightsAndRoutesMapper,
    private val calendarViewConfigBuilder: CalendarViewConfigBuilder,
    private val flightSearchRequestHelper: FlightSearchRequestHelper,
    private val featureSwitches: FeatureSwitches,
    private val stringProvider: StringProvider
) {

    /**
     * With a null entity, every airport and date is null, the passenger list is empty and isOneWay
     * goes through firstNonNull(false); buildCalendarViewConfig relies on this null case for its
     * default search.
     */
    private fun toRequestData(flightSearchEntity: FlightSearchEntity?) =
        flightSearchRequestHelper.createSearchRequest(
            departureAirport = flightSearchEntity?.flightFrom,
            returnAirport = flightSearchEntity?.flightTo,
            departureDate = flightSearchEntity?.dateFrom,
            isOneWay = flightSearchEntity?.isOneWay.firstNonNull(false),
            returnDate = flightSearchEntity?.dateTo,
            passengerList = flightSearchEntity?.passengerList ?: emptyList(),
            defaultConfiguration = flightSearchEntity?.defaultConfigurations?.defaultValues
        )
    /**
     * Clears only the two dates; airports, passengers and the one-way flag are kept from the
     * stored form.
     */
    fun resetFlightSearchForm(): Completable =
        flightSearchRepository.getFlightSearchForm()
            .map(FlightSearchEntityReset)
            .flatMapCompletable { flightSearchEntity ->
                Completable.fromAction {
                    flightSearchRepository.saveFlightSearchForm(flightSearchEntity)
                }
            }

    /**
     * andThen starts each step only after the previous one completes, so the cached configuration
     * is read after the season selector update and the cache clear; an error in any step ends the
     * chain without saving.
     */
    fun updateFlightSearchConfiguration(): Completable =
        seasonSelectorRepository.updateSeasonSelector(
            stringProvider.getString(R.string.module_config_name_flight_search),
            true
        )
            .andThen(flightSearchRepository.clearSearchCache())
            .andThen(
                flightSearchRepository.getCachedFlightSearchConfiguration()
                    .map(flightsAndRoutesMapper::toConfigurationModel)
                    .flatMapCompletable { configurationModel ->
                        Completable.fromAction {
                            // The entity built from the configuration is saved as the default
                            // search, not as the current form.
                            val configuredFlightSearch = formMapper.createEntityFromConfig(configurationModel)
                            flightSearchRepository.saveDefaultFlightSearch(configuredFlightSearch)
                        }
                    }
            )

    /**
     * The form is loaded once and captured by DefaultDateRangeMerger, so both mappers and
     * hasDateRange see the same entity that produced the second search.
     */
    fun buildCalendarViewConfig() =
        flightSearchRepository.getFlightSearchForm().flatMap { flightSearchEntity ->
            // The search without a form supplies the default range of dates.
            Single.zip(
                flightSearchRepository.searchFlights(toRequestData(null)),
                flightSearchRepository.searchFlights(toRequestData(flightSearchEntity)),
                DefaultDateRangeMerger(flightSearchEntity)
            )
        }.map {(
            flightSearchEntity,
            response) ->

            calendarViewConfigBuilder.buildConfig(
                datePickerData = datePickerMapper.buildDatePickerData(
                    flightSearchEntity,
                    response
                ),
                calendarMode = datePickerMapper.buildCalendarMode(
                    flightSearchEntity,
                    response
                ),
                isFlightSelected = datePickerMapper.hasDateRange(
                    flightSearchEntity
                )
            )
        }

    /**
     * Passed straight through; the repository decides when the LiveData emits.
     */
    fun observeFlightSearchEntity(): LiveData<FlightSearchEntity> =
        flightSearchRepository.observeFlightSearchForm()

    /**
     * Emits true only when the season switcher feature is on and the selected flag resolves to
     * false. If the switch is off, the result is false and && never reads the entity.
     */
    fun observeFlightSearchAvailability(): LiveData<Boolean> =
        Transformations.map(
            seasonSelectorRepository
                .observeSeasonSelector(
                    stringProvider.getString(R.string.module_config_name_flight_search)
                )
        ) { seasonSelectorEntity ->
            featureSwitches.isFlightSeasonSwitcherEnabled() && !(seasonSelectorEntity.entity?.selected.firstNonNull(true))
        }

    /**
     * A null dateFrom or dateTo clears that date rather than keeping the stored one.
     */
    fun applyDateRange(dateFrom: Date?, dateTo: Date?) =
        flightSearchRepository
            .getFlightSearchForm()
            .map(DateRangeApplier(dateFrom, dateTo))
            .flatMapCompletable { flightSearchEntity ->
                Completable.fromAction {
                    flightSearchRepository.saveFlightSearchForm(flightSearchEntity)
                }
            }

    /**
     * Sets both dates on a copy, so the entity passed in by map is left unchanged.
     */
    private class DateRangeApplier(private val dateFrom: Date?, private val dateTo: Date?) :
        Function<FlightSearchEntity, FlightSearchEntity> {

        override fun apply(flightSearchEntity: FlightSearchEntity): FlightSearchEntity {
            return flightSearchEntity.copy().apply {
                // The qualified this is needed because inside apply the plain names refer to the
                // entity's own fields, which would just assign each field to itself.
                this.dateFrom = this@DateRangeApplier.dateFrom
                this.dateTo = this@DateRangeApplier.dateTo
            }
        }
    }

    /**
     * Stateless, so one shared object serves every reset.
     */
    object FlightSearchEntityReset: Function<FlightSearchEntity, FlightSearchEntity> {
        override fun apply(it: FlightSearchEntity): FlightSearchEntity {
            val flightSearchEntity = it.copy(
                dateFrom = null,
                dateTo = null
            )
            return flightSearchEntity
        }
    }

    /**
     * The first response must come from the search without a form; zip passes responses in the
     * order its sources were given.
     */
    private class DefaultDateRangeMerger(private val flightSearchEntity: FlightSearchEntity):
        BiFunction<FlightSearchResponse, FlightSearchResponse, Pair<FlightSearchEntity, FlightSearchResponse>> {

        override fun apply(
            flightSearchResponseWithDefaultRangeOfDates: FlightSearchResponse,
            flightSearchResponse: FlightSearchResponse
        ): Pair<FlightSearchEntity, FlightSearchResponse> {
            // Returns the form's response with only its date range replaced. Example: the form
            // search reports a range of 1 to 5 June and the default search 1 June to 31 December,
            // so the calendar gets 1 June to 31 December with everything else from the form
            // search.
            return Pair(
                flightSearchEntity,
                flightSearchResponse.copy(
                    startDateRange = flightSearchResponseWithDefaultRangeOfDates.startDateRange,
                    endDateRange = flightSearchResponseWithDefaultRangeOfDates.endDateRange
                )
            )
        }
    }
}
