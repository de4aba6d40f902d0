/*
 * Applies selected-filter strings of the form "key|value1,value2" to a FiltersDb, changing its
 * multi-select, single-select and free-range entries in place. applySelectedFilters splits each
 * string into a key and option ids and passes them to all three private appliers. Each applier
 * acts only on entries whose id equals the key exactly. An optional fallback FiltersDb supplies
 * the values used to set single-select original defaults and to decide whether a slider value
 * differs from its baseline.
 */
package com.valraren.tda.components.filters

import com.valraren.tda.data.storage.provider.tables.filters.models.FiltersDb
import com.valraren.tda.data.storage.provider.tables.filters.models.FreeRange
import com.valraren.tda.data.storage.provider.tables.filters.models.Restricted
import com.valraren.tda.data.storage.provider.tables.filters.models.Template

object SelectedFiltersMapper {

    /**
     * Constant type and restriction pairs that applyFreeRange compares, by data-class equality,
     * against Pair(template type, restricted).
     */
    private val sliderMinFilter = Template.TemplateType.SLIDER to Restricted.MIN
    private val sliderMaxFilter = Template.TemplateType.SLIDER to Restricted.MAX
    private val ratingMinFilter = Template.TemplateType.RATING to Restricted.MIN
    private val ratingMaxFilter = Template.TemplateType.RATING to Restricted.MAX

    /**
     * Updating selected filters to "checked" for Multi Select filters
     */
    private fun applyMultiSelect(
        filtersDb: FiltersDb,
        key: String,
        optionIds: List<String>?
    ) {
        // Only sets checked to true, so items that are not listed keep their current state, and a
        // null optionIds list checks nothing.
        filtersDb.multiSelect
            ?.filter { multiSelect ->
                multiSelect.id.equals(key, ignoreCase = false)
            }
            ?.forEach { multiSelect ->
                multiSelect.items
                    ?.filter { item ->
                        optionIds?.find { optionId -> optionId == item.id } != null
                    }
                    ?.forEach { item -> item.checked = true }
            }
    }

    /**
     * Marks the selected item as default for SingleSelect filters and resets the other items
     */
    private fun applySingleSelect(
        filtersDb: FiltersDb,
        key: String,
        optionIds: List<String>?,
        originalFiltersDb: FiltersDb? = null
    ) {
        // Only the first option id is used; for example, ids ["b","c"] select item "b" and ignore
        // "c".
        filtersDb.singleSelect
            ?.filter { singleSelect ->
                singleSelect.id.equals(key, ignoreCase = false)
            }
            ?.forEach { singleSelect ->
                val chosenItem = singleSelect.items?.firstOrNull { item ->
                    item.id.equals(optionIds?.firstOrNull(), ignoreCase = false)
                }

                chosenItem?.let { item ->
                    item.default = true
                    // isOriginalDefault is copied from the fallback item with the same ids; it is
                    // null when there is no fallback.
                    item.isOriginalDefault = originalFiltersDb
                        ?.singleSelect
                        ?.firstOrNull { it.id == singleSelect.id }
                        ?.items
                        ?.firstOrNull { it.id == item.id }
                        ?.default
                }

                // When no item matches, chosenItem is null and minus removes nothing, so every
                // item loses its default flag.
                singleSelect.items
                    ?.minus(chosenItem)
                    ?.forEach { item ->
                        item?.default = false
                        item?.isOriginalDefault = originalFiltersDb
                            ?.singleSelect
                            ?.firstOrNull { it.id == singleSelect.id }
                            ?.items
                            ?.firstOrNull { it.id == item?.id }
                            ?.default
                    }
            }
    }

    /**
     * Matches the fallback entry by id and takes the first one if several share that id.
     */
    private fun findFallbackRange(originalFiltersDb: FiltersDb?, freeRange: FreeRange): FreeRange? =
        originalFiltersDb?.freeRange?.firstOrNull { it.id == freeRange.id }

    /**
     * Updating selected value and user selection state for FreeRange filters
     */
    private fun applyFreeRange(
        filtersDb: FiltersDb,
        key: String,
        optionIds: List<String>?,
        originalFiltersDb: FiltersDb? = null
    ) {
        // If the first option is missing or does not parse as a float, the range is left
        // untouched.
        filtersDb.freeRange
            ?.filter { freeRange -> freeRange.id.equals(key, ignoreCase = false) }
            ?.forEach { freeRange ->
                optionIds?.firstOrNull()?.toFloatOrNull()?.let { value ->
                    freeRange.selectedValue = value
                    // For example, a SLIDER MIN range with min 0 and fallback min 0 gets
                    // isFromUser true for value 10 but false for 0. A RATING range counts as
                    // user-set for any value above 0, and any other or null type gives false.
                    freeRange.isFromUser = when (Pair(freeRange.template?.type, freeRange.restricted)) {
                        sliderMinFilter -> value != findFallbackRange(originalFiltersDb, freeRange)?.min && value != freeRange.min
                        sliderMaxFilter -> value != findFallbackRange(originalFiltersDb, freeRange)?.max && value != freeRange.max
                        ratingMaxFilter, ratingMinFilter -> value > 0f
                        else -> false
                    }
                }
            }
    }

    /**
     * Applies the selected filter params ("key|value1,value2") to the given filters
     */
    fun applySelectedFilters(filters: FiltersDb, selectedFilters: List<String>?, fallbackFilters: FiltersDb? = null): FiltersDb {
        if (!selectedFilters.isNullOrEmpty()) {
            // For example, "price|10" gives key "price" and options ["10"], while "price" with no
            // pipe gives null options.
            selectedFilters.forEach { filter ->
                val part = filter.split("|")
                val key = part.first()
                val optionIds = part.getOrNull(1)?.split(",")
                applyMultiSelect(filters, key, optionIds)
                applyFreeRange(filters, key, optionIds, fallbackFilters)
                // Every key is offered to all three appliers, and each one ignores keys that match
                // none of its entries.
                applySingleSelect(filters, key, optionIds, fallbackFilters)
            }
        }
        // Returns the same instance it changed, not a copy.
        return filters
    }
}
