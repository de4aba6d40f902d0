/*
 * Tree content that shows an alert text in its own header layout, always active and never matching
 * a search query.
 */
package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes

import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base.TreeNodeType

data class AlertNode(
    val textToDisplay: String
): TreeNodeType {
    override val layoutId: Int = R.layout.common_search_multiselection_alert_header
    override fun isActive(): Boolean = true
    override fun matchesQuery(query: String): Boolean = false
}
