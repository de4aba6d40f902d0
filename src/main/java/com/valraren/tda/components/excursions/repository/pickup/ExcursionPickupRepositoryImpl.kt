/*
 * Fetches pickups for an excursion from TravelApiService, maps them with ExcursionPickupDtoMapper
 * and stores them through the DAO before emitting. getPickupByType reads only from the DAO, so it
 * sees data only after getPickups has succeeded.
 */
package com.valraren.tda.components.excursions.repository.pickup

import app.booking.service.TravelApiService
import com.valraren.tda.components.excursions.repository.data.ExcursionPickup
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupEntity
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupsDao
import io.reactivex.Single

class ExcursionPickupRepositoryImpl(
    private val api: TravelApiService,
    private val dao: ExcursionPickupsDao,
    private val mapper: ExcursionPickupDtoMapper
) : ExcursionPickupRepository {
    override fun getPickups(excursionId: String): Single<List<ExcursionPickup>> {
        return api.getExcursionPickups(excursionId)
            .map { mapper.mapPickups(it) }
            .doOnSuccess { dao.insert(mapToEntities(it)) }
    }

    override fun getPickupByType(type: Int): Single<ExcursionPickupEntity> {
        return dao.getByType(type)
    }

    private fun mapToEntities(pickups: List<ExcursionPickup>): List<ExcursionPickupEntity> {
        return pickups.map {
            ExcursionPickupEntity(
                items = it.items,
                type = it.type.ordinal,
                typeTitle = it.typeTitle
            )
        }
    }
}
