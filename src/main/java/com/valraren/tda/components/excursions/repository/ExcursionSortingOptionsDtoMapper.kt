/*
 * Converts network sort options one-to-one into domain sorting options, keeping their order, id
 * and name.
 */
package com.valraren.tda.components.excursions.repository

import com.valraren.network.models.response.common.sort.SortOption
import com.valraren.tda.components.excursions.repository.data.ExcursionSortingOption

object ExcursionSortingOptionsDtoMapper {
    /**
     * A null default flag becomes false, so only options explicitly marked true count as defaults.
     * An empty input gives an empty list.
     */
    fun toSortingOptions(options: List<SortOption>): List<ExcursionSortingOption> {
        return options.map { option ->
            ExcursionSortingOption(
                id = option.id,
                name = option.name,
                default = option.default ?: false,
            )
        }
    }
}
