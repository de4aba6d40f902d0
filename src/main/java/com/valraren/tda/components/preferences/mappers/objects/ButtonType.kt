package com.valraren.tda.components.preferences.mappers.objects

/**
 * Style of a settings button; the names match the `type` strings of the preferences response.
 */
enum class ButtonType {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    UNKNOWN
}
