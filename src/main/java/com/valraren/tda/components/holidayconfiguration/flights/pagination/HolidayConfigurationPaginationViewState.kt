package com.valraren.tda.components.holidayconfiguration.flights.pagination

/**
 * The private constructor limits states to the four shared instances, so compare by equality
 * against them.
 */
data class HolidayConfigurationPaginationViewState private constructor(val status: Status) {
    companion object {
        val success = HolidayConfigurationPaginationViewState(Status.SUCCESS)
        val runningAfter = HolidayConfigurationPaginationViewState(Status.RUNNING_AFTER)
        val runningBefore = HolidayConfigurationPaginationViewState(Status.RUNNING_BEFORE)
        val failed = HolidayConfigurationPaginationViewState(Status.FAILED)
    }
}
