package com.valraren.tda.components.holidayconfiguration.flights.pagination

/**
 * The private constructor limits states to these four, so compare by equality against them.
 */
data class HolidayConfigurationPaginationViewState private constructor(val status: Status) {
    companion object {
        fun success() = HolidayConfigurationPaginationViewState(Status.SUCCESS)
        fun runningAfter() = HolidayConfigurationPaginationViewState(Status.RUNNING_AFTER)
        fun runningBefore() = HolidayConfigurationPaginationViewState(Status.RUNNING_BEFORE)
        fun failed() = HolidayConfigurationPaginationViewState(Status.FAILED)
    }
}
