/*
 * Connects the shared pax screen to the stored flight search form. fetchPaxData reads the form
 * entity and maps it to PaxData. persistPaxData reads the same entity, replaces its passenger list
 * and default configurations with the edited data, and saves it back. Because saving is a read,
 * modify, write of the whole entity, every other field of the form is kept.
 */
package com.valraren.tda.components.search.flight.pax.interactors

import com.valraren.tda.components.pax.interactor.PaxInteractor
import com.valraren.tda.components.pax.model.PaxData
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.components.search.flight.common.repositories.FlightSearchRepository
import com.valraren.tda.components.search.flight.pax.mappers.FlightSearchPaxInteractorMapper
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function

class FlightSearchPaxInteractor(
    private val flightSearchRepository: FlightSearchRepository,
    private val mapper: FlightSearchPaxInteractorMapper,
) : PaxInteractor {

    override fun persistPaxData(data: PaxData): Completable {
        return flightSearchRepository.getFlightSearchForm()
            .map(PaxUpdateFunction(data))
            .flatMapCompletable { entity: FlightSearchEntity ->
                Completable.fromAction { flightSearchRepository.saveFlightSearchForm(entity) }
            }
    }

    override fun fetchPaxData(): Single<PaxData> =
        flightSearchRepository.getFlightSearchForm().map(mapper::buildPaxData)

    private class PaxUpdateFunction(private val data: PaxData) : Function<FlightSearchEntity, FlightSearchEntity> {
        override fun apply(entity: FlightSearchEntity): FlightSearchEntity {
            // Missing input resets the stored value rather than keeping it. For example, PaxData
            // with null passengers clears the stored list, and null configData stores a default
            // FlightSearchConfigurationModel.
            val passengers: List<Passenger> =
                data.passengers.orEmpty()
            val updatedConfig = data.configData?.toFlightSearchConfigurationModel()
                ?: FlightSearchConfigurationModel()
            return entity.copy(defaultConfigurations = updatedConfig, passengerList = passengers)
        }
    }
}
