/*
 * Declares how excursion pickup data becomes a flat list of BaseViewModel rows. The source is
 * either repository pickups or a single stored pickup entity.
 */
package com.valraren.tda.components.excursions.mappers.pickups

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.repository.data.ExcursionPickup
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupEntity

interface ExcursionPickupMapper {
    fun mapPickups(pickups: List<ExcursionPickup>): List<BaseViewModel>
    fun mapPickupGroup(pickupsGroup: ExcursionPickupEntity): List<BaseViewModel>
}
