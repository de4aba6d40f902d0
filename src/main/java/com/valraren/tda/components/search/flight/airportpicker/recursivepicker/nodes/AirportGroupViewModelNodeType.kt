/*
 * Wraps an airport group view model as the tree node type drawn with the group header layout. It
 * always reports active, and a query never matches this row itself. Equality and hashing follow
 * the wrapped entity.
 */
package com.valraren.tda.components.search.flight.airportpicker.recursivepicker.nodes

import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base.TreeNodeType
import com.valraren.tda.components.search.flight.common.models.AirportGroupViewModel

class AirportGroupViewModelNodeType(val entity: AirportGroupViewModel) : TreeNodeType {
    override val layoutId = com.valraren.tda.R.layout.flight_search_flight_to_from_group_airport_model

    override fun isActive() = true

    override fun matchesQuery(query: String): Boolean {
        return false
    }

    /**
     * Two instances are equal exactly when their entities are equal, which keeps equals consistent
     * with the entity-based hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // !is is correct here
        if (other !is AirportGroupViewModelNodeType) {
            return false
        }
        if (this.entity != other.entity) {
            return false
        }

        return true
    }

    override fun hashCode(): Int = entity.hashCode()

    override fun toString(): String {
        return "AirportGroupViewModelNodeType(entity=$entity)"
    }

}
