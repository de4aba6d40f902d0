/*
 * Wraps an airport view model as the leaf node type of the picker tree. Unlike the group and
 * subgroup types, its active state follows the airport's availability. It can also match a search
 * query. Equality and hashing follow the wrapped entity.
 */
package com.valraren.tda.components.search.flight.airportpicker.recursivepicker.nodes

import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base.TreeNodeType
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.utils.TreeNodeHelper
import com.valraren.tda.components.search.flight.common.models.AirportViewModel
import java.util.Locale

class AirportViewModelNodeType(val entity: AirportViewModel) : TreeNodeType {
    override val layoutId: Int = com.valraren.tda.R.layout.flight_search_flight_to_from_item_airport_model

    /**
     * An airport whose isAvailable is false reports inactive.
     */
    override fun isActive() = entity.isAvailable

    override fun matchesQuery(query: String): Boolean {
        // The query is lowercased with the default locale once, before the four field checks.
        // TreeNodeHelper decides how each field is compared. Country code is not checked, so a
        // query matching only the code finds nothing here.
        val searchQuery  = query.lowercase(Locale.getDefault())
        val nameQuery = TreeNodeHelper.matchesSearchQuery(entity.airportName, searchQuery)
        val airportIdQuery = TreeNodeHelper.matchesSearchQuery(entity.airportId, searchQuery)
        val airportSynonymQuery = TreeNodeHelper.matchesSearchQuery(entity.airportSynonym, searchQuery)
        val countryNameQuery = TreeNodeHelper.matchesSearchQuery(entity.countryName, searchQuery)
        // All four checks run before the result is combined, and any single field match is enough.
        return nameQuery || airportIdQuery || airportSynonymQuery || countryNameQuery
    }

    /**
     * Equal only when the wrapped entities are equal, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // !is is correct here
        if (other !is AirportViewModelNodeType) {
            return false
        }
        if (this.entity != other.entity) {
            return false
        }

        return true
    }

    override fun hashCode(): Int = entity.hashCode()

    override fun toString(): String {
        return "AirportViewModelNodeType(entity=$entity)"
    }

}
