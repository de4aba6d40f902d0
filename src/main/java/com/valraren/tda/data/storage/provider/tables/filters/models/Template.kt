package com.valraren.tda.data.storage.provider.tables.filters.models

/**
 * How a filter is shown; the icons and logo are used by ratings.
 */
data class Template(
    var type: TemplateType? = null,
    var iconSelected: String? = null,
    var iconUnselected: String? = null,
    var logo: String? = null
) {
    enum class TemplateType {
        CHECKBOX,
        RADIO,
        SLIDER,
        SWITCH,
        RATING,
        CALENDAR
    }
}
