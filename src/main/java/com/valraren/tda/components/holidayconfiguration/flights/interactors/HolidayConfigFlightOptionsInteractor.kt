/*
 * Loads flight options from the repository and turns each response into a UI container with one
 * tab per date, checking selectedId against the flight list of every tab. Two entry points share
 * buildUiContainer. fetchFlightOptions takes an explicit start date and paging.
 * fetchCurrentSelectionFlightOptions first reads the stored current selection to find its
 * departure date. updateFlights runs as one Completable: it reads the promo code, builds the
 * change request, sends it and saves the configuration that comes back. The interactor keeps no
 * state of its own, so anything shared between calls lives behind the repository.
 */
package com.valraren.tda.components.holidayconfiguration.flights.interactors

import com.valraren.network.models.response.holidayconfiguration.flight.options.FlightOptionsResponse
import com.valraren.tda.components.holidayconfiguration.flights.mappers.HolidayConfigFlightMapper
import com.valraren.tda.components.holidayconfiguration.flights.mappers.HolidayConfigFlightOptionPostDataMapper
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightOptionUiResponseContainer
import com.valraren.tda.components.holidayconfiguration.helpers.AssignedPax
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardSelectionHelper
import com.valraren.tda.components.holidayconfiguration.mappers.AssignedPaxDtoMapper
import com.valraren.tda.components.holidayconfiguration.repository.HolidayConfigurationRepository
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.storage.provider.tables.holidayconfiguration.HolidayConfigurationCurrentSelectionEntity

import io.reactivex.Completable
import io.reactivex.Single

class HolidayConfigFlightOptionsInteractor(
    private val repository: HolidayConfigurationRepository,
    private val flightMapper: HolidayConfigFlightMapper,
    private val postDataMapper: HolidayConfigFlightOptionPostDataMapper,
    private val cardSelectionHelper: HolidayCardSelectionHelper,
    private val currencyMapper: CurrencyDtoMapper,
    private val assignedDtoMapper: AssignedPaxDtoMapper
) {

    fun fetchFlightOptions(
        selectedId: String,
        date: String?,
        pageNumber: Int?,
        numberOfResultsPerPage: Int?
    ): Single<HolidayConfigFlightOptionUiResponseContainer> {
        // Date, page number and page size are passed through unchanged, nulls included.
        return repository.getFlightOptions(
            startDate = date,
            pageNumber = pageNumber,
            numberOfResultsPerPage = numberOfResultsPerPage
        ).map { response ->
            buildUiContainer(response, selectedId)
        }
    }

    /**
     * Only the start date is supplied here, so page number and page size take the defaults of
     * getFlightOptions.
     */
    fun fetchCurrentSelectionFlightOptions(selectedId: String): Single<HolidayConfigFlightOptionUiResponseContainer> {
        // A null departure date is thrown inside flatMap, so the Single fails with
        // IllegalArgumentException instead of fetching options with no start date.
        return repository.getCurrentSelection()
            .flatMap { holidayConfigurationCurrentSelectionEntity ->
                repository.getFlightOptions(
                    getDepartureIsoDate(holidayConfigurationCurrentSelectionEntity) ?: throw IllegalArgumentException(
                        "departureDate which should be send as startDate cannot be null"
                    )
                )
            }
            .map { response ->
                buildUiContainer(response, selectedId)
            }
    }

    /**
     * Both fetch paths share this step, so a selected card is handled the same way whether the
     * date came from the caller or from the stored selection.
     */
    private fun buildUiContainer(
        response: FlightOptionsResponse,
        selectedId: String
    ): HolidayConfigFlightOptionUiResponseContainer {
        val tabs = flightMapper.toTabContainers(response)
        // Runs once per tab, so selectedId is checked against the flights of every date, not only
        // the tab flagged as selected.
        tabs.forEach { container ->
            cardSelectionHelper.markSelectedCard(selectedId, container.listOfFlights)
        }

        // Currency and pax are taken once from the whole response, not from each tab.
        return HolidayConfigFlightOptionUiResponseContainer(
            tabContainers = tabs,
            currency = currencyMapper.mapCurrency(response.currency),
            pax = assignedDtoMapper.toHelperPaxes(response.pax)
        )
    }

    /**
     * The steps must run in this order: the request carries the promo code, and the result of
     * changeFlights is what gets saved. A failure at any step fails the Completable and skips the
     * later steps. A null assignedPaxes is passed to the request mapper as it is.
     */
    fun updateFlights(packageId: String, assignedPaxes: List<AssignedPax>?): Completable {
        return repository.getPromoCode().flatMap { promoCode ->
            Single.just(postDataMapper.buildChangeFlightsRequest(packageId, promoCode, assignedPaxes))
        }.flatMap {
            repository.changeFlights(it)
        }.flatMapCompletable {
            repository.saveConfigurationAsync(it)
        }
    }

    /**
     * Only departureIsoDate may be null on this path. A null here becomes the
     * IllegalArgumentException in fetchCurrentSelectionFlightOptions.
     */
    private fun getDepartureIsoDate(holidayConfigurationCurrentSelectionEntity: HolidayConfigurationCurrentSelectionEntity): String? {
        return holidayConfigurationCurrentSelectionEntity
            .currentConfiguration
            .packageInfo
            .departureIsoDate
    }

}
