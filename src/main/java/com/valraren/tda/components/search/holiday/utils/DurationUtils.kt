/*
 * Reads and changes which duration option is selected, on the stored form entity and on the search
 * container. The lookups share one precedence: the explicitly selected option first, then the
 * default one. The two selecting methods change isSelected in place and return the same list.
 */
package com.valraren.tda.components.search.holiday.utils

import com.valraren.tda.components.search.holiday.model.containers.SearchContainer
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity

class DurationUtils {
    fun getDurationNames(holidaySearchFormEntity: HolidaySearchFormEntity): List<String> =
        mutableListOf<String>().apply {
            holidaySearchFormEntity.duration?.forEach {
                add(it.name)
            }
        }

    /**
     * Example: with [A default, B selected] the result is B's id. With nothing selected or default
     * it is A's id, and an empty or null list gives null.
     */
    fun getSelectedDurationId(holidaySearchFormEntity: HolidaySearchFormEntity): String? {
        holidaySearchFormEntity.duration?.let { duration ->
            return duration.firstOrNull {
                it.isSelected
            }?.id ?: (duration.firstOrNull {
                it.default
            }?.id) ?: duration.firstOrNull()?.id
        } ?: return null
    }

    /**
     * Returns the selected index, else the first default index, else -1. A null list also gives
     * -1, whereas getSelectedDurationId returns null for it.
     */
    fun getSelectedDurationIndex(holidaySearchFormEntity: HolidaySearchFormEntity): Int? {
        if (holidaySearchFormEntity.duration != null) {
            holidaySearchFormEntity.duration?.indexOfFirst {
                it.isSelected
            }.let {
                if (it != -1) {
                    return it
                } else {
                    holidaySearchFormEntity.duration?.let { duration ->
                        duration.forEachIndexed { index, durationEntity ->
                            if (durationEntity.default) {
                                return index
                            }
                        }
                        return -1
                    }
                    return null
                }
            }
        } else {
            return -1
        }
    }

    /**
     * Sets a flag without clearing existing ones, so an option already selected stays selected
     * alongside the match.
     */
    fun selectDurationByName(
        searchContainer: SearchContainer,
        previousSearchName: String?
    ): List<DurationOption> {
        // Select the option matching the previous search, otherwise fall back to the default one
        searchContainer.durations?.apply {
            if (firstOrNull { it.name == previousSearchName } != null) {
                firstOrNull { it.name == previousSearchName }?.isSelected = true
            } else if (firstOrNull { itm -> itm.default } != null) {
                firstOrNull { itm ->
                    itm.default
                }?.isSelected = true
            }
        }
        return searchContainer.durations ?: emptyList()
    }

    /**
     * Only the first selected option is cleared. An out-of-range index, such as 5 on three items,
     * leaves none selected.
     */
    fun selectDurationAt(
        list: MutableList<DurationOption>,
        index: Int
    ): MutableList<DurationOption> {
        list.apply {
            firstOrNull { it.isSelected }?.isSelected = false
            getOrNull(
                index
            )?.isSelected = true
        }
        return list
    }

    companion object
}
