/*
 * Flattens excursion pickup data into one ordered list of view models for display. Each repository
 * pickup becomes a header row with its type title, followed by one detail row per item. A stored
 * pickup group yields only detail rows. Both paths share toDetailModels, which copies each item's
 * id and name into a detail row.
 */
package com.valraren.tda.components.excursions.mappers.pickups

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.models.pickups.PickupDetailUiModel
import com.valraren.tda.components.excursions.models.pickups.PickupHeaderUiModel
import com.valraren.tda.components.excursions.repository.data.ExcursionPickup
import com.valraren.tda.components.excursions.repository.data.PickupItem
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupEntity

object ExcursionPickupMapperImpl : ExcursionPickupMapper {

    override fun mapPickups(pickups: List<ExcursionPickup>): List<BaseViewModel> {
        val pickupsUi = mutableListOf<BaseViewModel>()
        // Two pickups with two and zero items give header, detail, detail, header, so an empty
        // items list still leaves its header.
        pickups.forEach { pickup ->
            val pickupItems = mutableListOf<BaseViewModel>(
                PickupHeaderUiModel(name = pickup.typeTitle)
            )
            pickupItems += pickup.items.toDetailModels()
            pickupsUi.addAll(pickupItems)
        }

        return pickupsUi
    }

    override fun mapPickupGroup(pickupsGroup: ExcursionPickupEntity): List<BaseViewModel> =
        pickupsGroup.items.toDetailModels()

    fun List<PickupItem>.toDetailModels(): List<PickupDetailUiModel> =
        map { pickupItem ->
            pickupItem.run {
                PickupDetailUiModel(dataId = id, name = name)
            }
        }
}
