package com.valraren.tda.components.search.filters.utils

import com.valraren.network.models.response.common.sort.SortOption
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.data.storage.provider.tables.search.results.HolidayResultFormEntity

/**
 * Utility class for managing sort options and sort names.
 *
 * @property configContainer The configuration container for retrieving results configuration.
 * @param resultFormEntity The result form entity.
 * @property emptySortString The string representation for an empty sort option.
 */
class SortUtils(
    private val configContainer: ConfigContainer?,
    resultFormEntity: HolidayResultFormEntity,
    private val emptySortString: String,
) {

    /**
     * Lazy property to retrieve sort options.
     */
    val sortOptions: List<SortOption> by lazy {
        // Stays empty when configContainer is null. The list is computed once, so later config
        // changes are not picked up.
        val sortOption = mutableListOf<SortOption>()

        configContainer?.let {
            // A leading placeholder (empty id and name, no default) replaces the whole configured
            // list with one default entry named emptySortString. The remaining options are
            // dropped.
            if (hasOnlyEmptySortOption()) {
                sortOption.add(
                    SortOption(
                        default = true,
                        id = "",
                        name = emptySortString,
                    ),
                )
            } else {
                sortOption.addAll(
                    configContainer.resultsConfig?.sortingOptions ?: listOf(),
                )
            }
        }
        sortOption
    }

    /**
     * Lazy property to retrieve sort option names.
     */
    val sortNames: Array<String> by lazy {
        sortOptions.mapNotNull { sortOption ->
            sortOption.name
        }.toTypedArray()
    }

    /**
     * Checks if the first configured sort option is an empty one.
     *
     * @return `true` if there are sort options and the first one has an empty id, an empty name
     * and no default, otherwise `false`.
     */
    private fun hasOnlyEmptySortOption(): Boolean {
        // Only the first option is inspected, and a null or empty list returns false.
        val sortingOptions = configContainer?.resultsConfig?.sortingOptions
        return sortingOptions != null && sortingOptions.isNotEmpty() &&
            sortingOptions.first().id.isEmpty() && sortingOptions.first().name.isEmpty() &&
            sortingOptions.first().default == null
    }
}
