/*
 * Mutable holder for a holiday search's inputs; every field has an empty, zero or null default, so
 * an instance can start blank and be filled in.
 */
package com.valraren.network.models.request.search.holiday

/**
 * Nothing here checks childrenAges against numberOfChildren or requires the location fields
 * together.
 */
data class HolidaySearchFormRequest(
    var from: List<String> = emptyList(),
    var departureAirportNames: List<String> = emptyList(),
    var to: List<String> = emptyList(),
    var destinationsAirportNames: List<String> = emptyList(),
    var searchQuery: String = "",
    var departureDate: String = "",
    var flexible: String? = null,
    var flexibleName: String? = null,
    var durations: String = "",
    var durationName: String? = null,
    var numberOfAdults: Int = 0,
    var numberOfChildren: Int = 0,
    var childrenAges: List<Int> = emptyList(),
    var latitude: Double? = null,
    var longitude: Double? = null,
    var radius: Int? = null,
)
