package com.valraren.tda.components.holidayconfiguration.flights.pagination

/**
 * Where the flight list's paging stands: loaded, loading the page after or before the shown ones,
 * or failed.
 */
enum class Status {
    SUCCESS,
    RUNNING_AFTER,
    RUNNING_BEFORE,
    FAILED
}
