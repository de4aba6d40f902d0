package com.valraren.tda.data.storage.provider.tables.filters.models

/**
 * Which bound of a range the user moves: MAX (up to), MIN (from), RANGE (both).
 */
enum class Restricted {
    MAX,
    MIN,
    RANGE,
    UNKNOWN
}
