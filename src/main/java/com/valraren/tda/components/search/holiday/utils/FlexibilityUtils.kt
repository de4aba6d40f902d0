/*
 * Derives flexible options from the holiday config in a container and answers selection and index
 * questions about them. Every property is a getter, so the option list is rebuilt on each access
 * and follows the current config.
 */
package com.valraren.tda.components.search.holiday.utils

import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity

data class FlexibilityUtils(val configContainer: ConfigContainer?) {

    val configFlexibilities get() = configContainer?.holidayConfig

    /**
     * Gives the default option if there is one, else the first, else null when the list is empty.
     */
    val selectedOption
        get() = with(flexibleOptions) {
            defaultOptionIndex.takeIf { it != -1 }?.let { get(it) } ?: firstOrNull()
        }

    fun flexibleOptionFromFormOrNull(data: HolidaySearchFormEntity?) = data?.flexibility?.firstOrNull()
    fun flexibilityOrNull() = configFlexibilities?.flexibility
    fun flexibleOptionNames() = flexibleOptions.map { it.name }
    /**
     * Falls back to the default index when the form's first option is not among the configured
     * ones, and gives -1 when there is no default either.
     */
    fun indexOfFormOption(form: HolidaySearchFormEntity?) = indexOfOption(flexibleOptionFromFormOrNull(form))
        .takeIf { it != -1 } ?: defaultOptionIndex

    fun indexOfOption(option: FlexibleOption?) = flexibleOptions.indexOfFirst { it.id == option?.id }

    val flexibleOptions
        get() = flexibilityOrNull()
            ?.flexibleList
            ?.map {
                FlexibleOption(it.default, it.id, it.name)
            } ?: listOf()

    private val defaultOptionIndex get() = flexibleOptions.indexOfFirst { it.default }

    val isFlexibleAllowed get() = flexibilityOrNull()?.isFlexibleAllowed == true

    companion object
}
