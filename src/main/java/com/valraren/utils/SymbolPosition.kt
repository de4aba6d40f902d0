package com.valraren.utils

/**
 * Where a currency symbol stands next to the amount, as the backend names it.
 */
enum class SymbolPosition {
    BEFORE,
    BEFORE_WITH_SPACE,
    AFTER,
    AFTER_WITH_SPACE,
    UNKNOWN;

    companion object {
        /**
         * Case-insensitive match of the backend value against the names; anything else is UNKNOWN.
         */
        @JvmStatic
        fun fromBackendValue(value: String?): SymbolPosition =
            values().firstOrNull { it != UNKNOWN && it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
