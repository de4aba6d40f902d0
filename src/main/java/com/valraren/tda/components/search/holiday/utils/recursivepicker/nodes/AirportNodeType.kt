/*
 * Wraps a network Airport so it can sit in the recursive picker tree as a selectable row. The node
 * is active only while the airport is available. A search query is lowercased with the default
 * locale, then tested through TreeNodeHelper against the airport's name, synonym, id and country
 * name; a hit on any one of them counts as a match.
 */
package com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes

import com.google.gson.annotations.SerializedName
import com.valraren.network.models.response.search.holiday.Airport
import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base.TreeNodeType
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.utils.TreeNodeHelper
import java.util.Locale

data class AirportNodeType(
    @SerializedName(
        "AirportNodeType"
    )
    val airport: Airport
) : TreeNodeType {
    /**
     * Must stay the same layout that AirportNodeBinder.getLayoutId returns, so that rows for this
     * node type go to that binder.
     */
    override val layoutId = R.layout.common_search_multiselection_item
    override fun isActive(): Boolean = airport.available

    override fun matchesQuery(query: String) =
        query.lowercase(Locale.getDefault()).let { searchQuery ->
            // Every field is checked before the results are combined
            val nameMatches = TreeNodeHelper.matchesSearchQuery(airport.name, searchQuery)
            val synonymMatches = TreeNodeHelper.matchesSearchQuery(airport.synonym, searchQuery)
            val idMatches = TreeNodeHelper.matchesSearchQuery(airport.id, searchQuery)
            val countryMatches = TreeNodeHelper.matchesSearchQuery(airport.countryName, searchQuery)
            nameMatches
                    || idMatches
                    || synonymMatches
                    || countryMatches
        }
}
