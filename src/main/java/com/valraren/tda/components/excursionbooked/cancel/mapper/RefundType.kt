/*
 * Maps the backend refund type string to an enum by exact, case-sensitive name, falling back to
 * UNKNOWN.
 */
package com.valraren.tda.components.excursionbooked.cancel.mapper

enum class RefundType {
    PERCENTAGE,
    ABSOLUTE,
    UNKNOWN;

    companion object {
        fun fromTypeName(type: String) = values().firstOrNull { it.name == type } ?: UNKNOWN
    }
}
