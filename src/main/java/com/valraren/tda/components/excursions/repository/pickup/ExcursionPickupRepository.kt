/*
 * Contract for excursion pickups: getPickups loads the domain pickups for one excursion, and
 * getPickupByType reads one stored pickup entity by its integer type code.
 */
package com.valraren.tda.components.excursions.repository.pickup

import com.valraren.tda.components.excursions.repository.data.ExcursionPickup
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupEntity
import io.reactivex.Single

interface ExcursionPickupRepository {
    fun getPickups(excursionId: String): Single<List<ExcursionPickup>>
    fun getPickupByType(type: Int): Single<ExcursionPickupEntity>
}
