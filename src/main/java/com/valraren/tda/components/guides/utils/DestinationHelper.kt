package com.valraren.tda.components.guides.utils

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.guides.viewmodels.guides.DestinationDetailsUIViewModel
import com.valraren.tda.components.guides.viewmodels.guides.RegionUIViewModel

/**
 * Helper that provides utilities which operate over Regions and Destinations as view models
 */
class DestinationHelper(private val countriesAndRegions: List<BaseViewModel>?) {
    fun findDestination(itemId: String): DestinationDetailsUIViewModel? {
        val destinations = getDestinations()
        if (destinations.isEmpty()) return null
        // Returns the first destination, in region order, holding the item under key 1 or key 0.
        // Key 1 wins only within one destination, not over later ones.
        destinations.forEach { destination ->
            // Key 1 is checked before key 0
            return matchesItem(itemId = itemId, resortKey = 1, item = destination)
                ?: matchesItem(itemId = itemId, resortKey = 0, item = destination)
                ?: return@forEach
        }
        return null
    }

    /**
     * A null list gives an empty result, and entries that are not RegionUIViewModel are dropped.
     */
    fun getRegions() = (countriesAndRegions ?: emptyList())
        .filterIsInstance<RegionUIViewModel>()
        .toList()

    /**
     * Looks for a match by key and item id in the given destination.
     * @param resortKey key to look the item up with.
     * @param itemId id to be matched.
     * @param item destination view model to check.
     * @return the destination view model when it matches, otherwise null.
     */
    fun matchesItem(
        resortKey: Int,
        itemId: String,
        item: DestinationDetailsUIViewModel,
    ): DestinationDetailsUIViewModel? =
        if (item.containsItem(resortKey, itemId) == true) item
        else null

    /**
     * Keeps region order and each region's detail order, dropping details that are not
     * DestinationDetailsUIViewModel.
     */
    fun getDestinations() = getRegions()
        .flatMap { it.details }
        .filterIsInstance<DestinationDetailsUIViewModel>()
        .toList()
}
