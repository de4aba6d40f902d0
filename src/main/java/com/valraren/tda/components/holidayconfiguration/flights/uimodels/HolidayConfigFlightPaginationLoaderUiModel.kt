package com.valraren.tda.components.holidayconfiguration.flights.uimodels

/**
 * Model of the flight list's loading row. The adapter never binds data to its holder; it only
 * shows the loader layout.
 */
class HolidayConfigFlightPaginationLoaderUiModel
