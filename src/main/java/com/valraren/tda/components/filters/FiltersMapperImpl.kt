/*
 * Converts a filters response from the network layer into the FiltersDb model kept in local
 * storage. convertApiToDb hands the three filter groups to per-group map functions, which in turn
 * map items, templates and enum-like strings one element at a time. Strings for restriction and
 * template type are matched against enum names, ignoring case. Once the FiltersDb is built, that
 * same instance goes to SelectedFiltersMapper together with the selected filter ids and the
 * fallback filters, and only then is it returned.
 */
package com.valraren.tda.components.filters

import com.valraren.network.models.response.common.filters.FiltersApi
import com.valraren.network.models.response.common.filters.FreeRange
import com.valraren.network.models.response.common.filters.MultiSelect
import com.valraren.network.models.response.common.filters.MultiSelectItem
import com.valraren.network.models.response.common.filters.SingleSelect
import com.valraren.network.models.response.common.filters.SingleSelectItem
import com.valraren.network.models.response.common.filters.Template
import com.valraren.tda.compkit.extensions.equalsIgnoreCase
import com.valraren.tda.data.storage.provider.tables.filters.models.CustomRange
import com.valraren.tda.data.storage.provider.tables.filters.models.FiltersDb
import com.valraren.tda.data.storage.provider.tables.filters.models.ItemFilter
import com.valraren.tda.data.storage.provider.tables.filters.models.Restricted

/**
 * Holds no state of its own beyond the SelectedFiltersMapper used in the last step of
 * convertApiToDb.
 */
class FiltersMapperImpl(
    private val selectedFiltersMapper: SelectedFiltersMapper
) : FiltersMapper {

    override fun convertApiToDb(
        api: FiltersApi?,
        selectedFilters: List<String>?,
        customRanges: List<CustomRange>?,
        fallbackFilters: FiltersDb?
    ): FiltersDb {
        // With no response there is nothing to map, so an empty FiltersDb is returned and
        // selectedFilters, customRanges and fallbackFilters are all ignored.
        if (api == null) {
            return FiltersDb()
        }
        // A null group in the response stays null in the result rather than becoming an empty
        // list, because each list mapper uses a safe call.
        val multiSelects = mapMultiSelects(api.multiSelect)
        val singleSelects = mapSingleSelects(api.singleSelect)
        val freeRanges = mapFreeRanges(api.freeRange)

        // Custom ranges are not part of the response and are copied through unchanged; also
        // returns this object after applySelectedFilters has run on it, so whatever that call sets
        // on it ends up in the result.
        return FiltersDb(
            multiSelect = multiSelects,
            singleSelect = singleSelects,
            freeRange = freeRanges,
            customRange = customRanges
        ).also {
            selectedFiltersMapper.applySelectedFilters(
                filters = it,
                selectedFilters = selectedFilters,
                fallbackFilters = fallbackFilters
            )
        }
    }

    fun mapFreeRanges(freeRange: List<FreeRange>?): List<com.valraren.tda.data.storage.provider.tables.filters.models.FreeRange>? {
        return freeRange?.map(::mapFreeRange)
    }

    /**
     * The last two arguments are passed by position after the named ones and are the same fixed
     * values for every range, whatever the response holds.
     */
    fun mapFreeRange(freeRange: FreeRange) =
        com.valraren.tda.data.storage.provider.tables.filters.models.FreeRange(
                id = freeRange.id,
                title = freeRange.title,
                min = freeRange.min,
                max = freeRange.max,
                restricted = mapRestricted(freeRange.restricted),
                template = mapTemplate(freeRange.template),
                steps = freeRange.steps,
                order = freeRange.order,
                -1f,
                null
            )

    fun mapMultiSelects(multiSelect: List<MultiSelect>?): List<com.valraren.tda.data.storage.provider.tables.filters.models.MultiSelect>? {
        return multiSelect?.map(::mapMultiSelect)
    }

    fun mapMultiSelect(multiSelect: MultiSelect) =
        com.valraren.tda.data.storage.provider.tables.filters.models.MultiSelect(
                id = multiSelect.id,
                title = multiSelect.title,
                items = mapMultiSelectItems(multiSelect.items),
                template = mapTemplate(multiSelect.template),
                order = multiSelect.order
            )

    /**
     * Every item starts unchecked; checked state comes only from the selection step in
     * convertApiToDb.
     */
    fun mapMultiSelectItems(multiSelectItems: List<MultiSelectItem>): List<ItemFilter> {
        return multiSelectItems.map {
            ItemFilter(
                id = it.id,
                title = it.title,
                checked = false
            )
        }
    }

    fun mapSingleSelects(singleSelect: List<SingleSelect>?): List<com.valraren.tda.data.storage.provider.tables.filters.models.SingleSelect>? {
        return singleSelect?.map(::mapSingleSelect)
    }

    /**
     * A null input stays null, while a non-null string that matches none of MAX, MIN or RANGE,
     * ignoring case, becomes UNKNOWN; for example "range" gives RANGE and "between" gives UNKNOWN.
     */
    fun mapRestricted(restricted: String?): Restricted? {
        return if (restricted != null) {
            when {
                restricted.equalsIgnoreCase(Restricted.MAX.name) -> {
                    Restricted.MAX
                }

                restricted.equalsIgnoreCase(Restricted.MIN.name) -> {
                    Restricted.MIN
                }

                restricted.equalsIgnoreCase(Restricted.RANGE.name) -> {
                    Restricted.RANGE
                }

                else -> Restricted.UNKNOWN
            }
        } else {
            null
        }
    }

    /**
     * Icons and logo are copied as they are; only the type string is converted.
     */
    fun mapTemplate(template: Template) =
        com.valraren.tda.data.storage.provider.tables.filters.models.Template(
                type = mapTemplateType(template.type),
                iconSelected = template.iconSelected,
                iconUnselected = template.iconUnselected,
                logo = template.logo
            )

    /**
     * Unlike mapRestricted there is no UNKNOWN case: a string matching none of the six type names,
     * ignoring case, yields null, so the stored template can end up with no type. For example
     * "Slider" gives SLIDER and "dropdown" gives null.
     */
    fun mapTemplateType(template: String?): com.valraren.tda.data.storage.provider.tables.filters.models.Template.TemplateType? {
        return when {
            template.equalsIgnoreCase(com.valraren.tda.data.storage.provider.tables.filters.models.Template.TemplateType.CHECKBOX.name) -> {
                com.valraren.tda.data.storage.provider.tables.filters.models.Template.TemplateType.CHECKBOX
            }

            template.equalsIgnoreCase(com.valraren.tda.data.storage.provider.tables.filters.models.Template.TemplateType.RADIO.name) -> {
                com.valraren.tda.data.storage.provider.tables.filters.models.Template.TemplateType.RADIO
            }

            template.equalsIgnoreCase(com.valraren.tda.data.storage.provider.tables.filters.models.Template.TemplateType.SLIDER.name) -> {
                com.valraren.tda.data.storage.provider.tables.filters.models.Template.TemplateType.SLIDER
            }

            template.equalsIgnoreCase(com.valraren.tda.data.storage.provider.tables.filters.models.Template.TemplateType.SWITCH.name) -> {
                com.valraren.tda.data.storage.provider.tables.filters.models.Template.TemplateType.SWITCH
            }

            template.equalsIgnoreCase(com.valraren.tda.data.storage.provider.tables.filters.models.Template.TemplateType.RATING.name) -> {
                com.valraren.tda.data.storage.provider.tables.filters.models.Template.TemplateType.RATING
            }

            template.equalsIgnoreCase(com.valraren.tda.data.storage.provider.tables.filters.models.Template.TemplateType.CALENDAR.name) -> {
                com.valraren.tda.data.storage.provider.tables.filters.models.Template.TemplateType.CALENDAR
            }

            else -> {
                null
            }
        }
    }

    fun mapSingleSelect(singleSelect: SingleSelect) =
        com.valraren.tda.data.storage.provider.tables.filters.models.SingleSelect(
                id = singleSelect.id,
                title = singleSelect.title,
                items = mapSingleSelectItems(singleSelect.items),
                template = mapTemplate(singleSelect.template),
                order = singleSelect.order
            )

    /**
     * A missing default flag counts as false, and default and isOriginalDefault both start from
     * that value, so the response's default stays in isOriginalDefault even if default is changed
     * later.
     */
    fun mapSingleSelectItems(singleSelectItems: List<SingleSelectItem>) =
        singleSelectItems.map { singleSelectItem ->
            com.valraren.tda.data.storage.provider.tables.filters.models.SingleSelectItem(
                    id = singleSelectItem.id,
                    title = singleSelectItem.title,
                    isOriginalDefault = singleSelectItem.default ?: false,
                    default = singleSelectItem.default ?: false
                )
        }
}
