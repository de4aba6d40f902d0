/*
 * Lists check-in display states that can be rebuilt from their names.
 */
package com.valraren.tda.components.flight.model.inner

enum class CheckInState {
    DISPLAY,
    LOADING,
    ERROR;

    companion object {
        /**
         * Returns null for null or unknown names.
         */
        fun fromValue(value: String?): CheckInState? = CheckInState.entries.toTypedArray()
            .find { it.name == value }
    }
}
