/*
 * Converts a network Collapsible into the generic model and turns its type string into a
 * CollapsibleType.
 */
package com.valraren.tda.data.models.generic.mappers

import com.valraren.network.models.response.common.text.Collapsible
import com.valraren.tda.data.models.generic.Collapsible.CollapsibleType

object CollapsibleDtoMapper {

    /**
     * Matches exact enum names only, so null or any other string, such as "truncated", gives
     * UNKNOWN.
     */
    fun mapType(type: String?): CollapsibleType {
        return when (type) {
            CollapsibleType.TRUNCATED.name -> CollapsibleType.TRUNCATED
            CollapsibleType.COLLAPSED.name -> CollapsibleType.COLLAPSED
            else -> CollapsibleType.UNKNOWN
        }
    }

    fun mapCollapsible(collapsible: Collapsible?): com.valraren.tda.data.models.generic.Collapsible {
        // A null collapsible still yields an object: type UNKNOWN, with truncateWhen and
        // truncateTo both at Int.MAX_VALUE, as with any missing count.
        return com.valraren.tda.data.models.generic.Collapsible(
            type = mapType(collapsible?.type),
            truncateWhen = collapsible?.truncateWhen ?: Int.MAX_VALUE,
            truncateTo = collapsible?.truncateTo ?: Int.MAX_VALUE
        )
    }
}
