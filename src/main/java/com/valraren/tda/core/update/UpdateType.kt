/*
 * Maps raw update-type strings onto enum values, defaulting unknown ones to optional.
 */
package com.valraren.tda.core.update

enum class UpdateType(val updateTypeValue: String) {
    OPTIONAL("optional"), CRITICAL("critical");

    companion object {
        /**
         * The match on updateTypeValue is exact and case-sensitive, so any other string, such as
         * "Critical", falls back to OPTIONAL.
         */
        fun fromRawValue(rawValue: String): UpdateType {
            for (value in entries) {
                if (value.updateTypeValue == rawValue) {
                    return value
                }
            }
            return OPTIONAL
        }
    }
}
