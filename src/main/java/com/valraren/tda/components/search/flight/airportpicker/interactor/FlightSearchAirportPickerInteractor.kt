/*
 * Fetches the routes the airport picker offers and writes the chosen airport back into the stored
 * search form. searchAirports zips the cached configuration, mapped to a model, with the stored
 * form. It then builds a search request from both with the airport being picked left out, runs the
 * search, and maps the response with the query into a tree of airport nodes. saveAirport reads the
 * form, copies it with the chosen airport in the from or to field, and saves it. Both methods read
 * the form through the repository each time their Single is subscribed.
 */
package com.valraren.tda.components.search.flight.airportpicker.interactor

import com.valraren.network.models.request.search.flight.FlightSearchRequestData
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.flight.airportpicker.mappers.FlightSearchAirportPickerInteractorMapper
import com.valraren.tda.components.search.flight.airportpicker.models.FlightSearchAirportPickerType
import com.valraren.tda.components.search.flight.airportpicker.recursivepicker.nodes.AirportGroupViewModelNodeType
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchRequestHelper
import com.valraren.tda.components.search.flight.common.mappers.FlightsAndRoutesMapper
import com.valraren.tda.components.search.flight.common.models.AirportViewModel
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.components.search.flight.common.repositories.FlightSearchRepository
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class FlightSearchAirportPickerInteractor(
    private val flightSearchRepository: FlightSearchRepository,
    private val flightSearchRequestHelper: FlightSearchRequestHelper,
    private val flightsAndRoutesMapper: FlightsAndRoutesMapper,
    private val flightSearchAirportPickerInteractorMapper: FlightSearchAirportPickerInteractorMapper
) {

    /**
     * Searches flights for the stored form and maps the result to airport tree nodes for the picker type and query
     */
    fun searchAirports(
        flightSearchAirportPickerType: FlightSearchAirportPickerType,
        query: String
    ): Single<List<TreeNode<AirportGroupViewModelNodeType>>> {
        // Single.zip emits only once both sources succeed; if the cached configuration or the form
        // fails, the whole Single fails and no search is started.
        return Single.zip(
            flightSearchRepository.getCachedFlightSearchConfiguration()
                .map {
                    flightsAndRoutesMapper.toConfigurationModel(it)
                },
            flightSearchRepository.getFlightSearchForm(),
            ConfigEntityZipper()
        ).flatMap {
            // The pair from ConfigEntityZipper gives the configuration as first and the stored
            // form as second.
            flightSearchRepository.searchFlights(
                buildRequestData(
                    airportPickerType = flightSearchAirportPickerType,
                    configurationModel = it.first,
                    flightSearchEntity = it.second
                )
            )
        }.map {
            // The picker type and query given to searchAirports shape the tree, so callers never
            // see the raw response.
            flightSearchAirportPickerInteractorMapper.buildAirportTree(
                flightSearchResponse = it,
                flightSearchAirportPickerType = flightSearchAirportPickerType,
                query = query
            )
        }
    }

    /**
     * Saves the airport to the search entity based on the flight search airport picker type
     */
    fun saveAirport(
        flightSearchAirportPickerType: FlightSearchAirportPickerType,
        airportViewModel: AirportViewModel
    ): Completable {
        // The form is read fresh, then copied with the chosen airport by AirportEntityUpdater.
        return flightSearchRepository.getFlightSearchForm().map(
            AirportEntityUpdater(flightSearchAirportPickerType, airportViewModel)
        ).flatMapCompletable {
            // fromAction defers the save until subscription, and an exception thrown by
            // saveFlightSearchForm reaches the subscriber as an error.
            Completable.fromAction {
                flightSearchRepository.saveFlightSearchForm(it)
            }
        }
    }

    private fun buildRequestData(
        airportPickerType: FlightSearchAirportPickerType,
        configurationModel: FlightSearchConfigurationModel,
        flightSearchEntity: FlightSearchEntity
    ): FlightSearchRequestData {
        // Only the end being picked is left out. For example, picking DEPARTURE_AIRPORT sends
        // flightTo with no departure airport.
        val departureAirport = if (airportPickerType == FlightSearchAirportPickerType.DEPARTURE_AIRPORT) {
            null
        } else {
            flightSearchEntity.flightFrom
        }
        // Only RETURN_AIRPORT clears the arrival; every other type, DEPARTURE_AIRPORT included,
        // keeps flightTo.
        val arrivalAirport = if (airportPickerType == FlightSearchAirportPickerType.RETURN_AIRPORT) {
            null
        } else {
            flightSearchEntity.flightTo
        }
        val departureDate = flightSearchEntity.dateFrom
        val returnDate = flightSearchEntity.dateTo
        val oneWise = flightSearchEntity.isOneWay
        // A missing passenger list is sent as an empty list rather than null.
        val passengers = flightSearchEntity.passengerList ?: emptyList()

        return flightSearchRequestHelper.createSearchRequest(
            departureAirport = departureAirport,
            returnAirport = arrivalAirport,
            departureDate = departureDate,
            returnDate = returnDate,
            isOneWay = oneWise,
            passengerList = passengers,
            defaultConfiguration = configurationModel.defaultValues
        )
    }

    companion object {

        /**
         * Writes flightFrom only for DEPARTURE_AIRPORT and flightTo for any other type; copy
         * returns a new entity and leaves the one read from the repository unchanged.
         */
        private class AirportEntityUpdater(
            private val type: FlightSearchAirportPickerType,
            private val model: AirportViewModel
        ) : Function<FlightSearchEntity, FlightSearchEntity> {

            override fun apply(it: FlightSearchEntity): FlightSearchEntity {
                return if (type == FlightSearchAirportPickerType.DEPARTURE_AIRPORT) {
                    it.copy(flightFrom = model)
                } else {
                    it.copy(flightTo = model)
                }
            }
        }

        /**
         * Pairs the two zipped values so the next step can read both from one object.
         */
        private class ConfigEntityZipper :
            BiFunction<FlightSearchConfigurationModel, FlightSearchEntity, Pair<FlightSearchConfigurationModel, FlightSearchEntity>> {
            override fun apply(
                t1: FlightSearchConfigurationModel,
                t2: FlightSearchEntity
            ): Pair<FlightSearchConfigurationModel, FlightSearchEntity> {
                return Pair(t1, t2)
            }
        }
    }
}
