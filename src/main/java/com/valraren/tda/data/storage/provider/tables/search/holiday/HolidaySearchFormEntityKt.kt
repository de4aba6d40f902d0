/*
 * Derives two values from a form's criteria: an Int hash of the whole search, and the destination
 * names joined by '|'.
 */
@file:JvmName("HolidaySearchFormEntityKt")

package com.valraren.tda.data.storage.provider.tables.search.holiday

/**
 * Builds a hash from the search criteria of the form.
 */
fun HolidaySearchFormEntity.createUniqueHash(): Int {
    // Airport, destination and passenger-age lists are sorted, so the order of selection does not
    // change the hash. Duration and flexibility keep their order. Null airport lists add "[]",
    // while the other null fields add "null".
    return StringBuilder()
        .append((departureAirports ?: emptyList()).map { it.name }.sorted().toString())
        .append((departureAirportsLeafs ?: emptyList()).map { it.name }.sorted().toString())
        .append((whereTo ?: emptyList()).map { it.name }.sorted().toString())
        .append(departureDate?.time)
        .append(duration?.map { it.name }.toString())
        .append(flexibility?.map { it.name }.toString())
        .append(passengers?.map { it.age }?.sorted().toString())
        .toString().hashCode()
}

fun HolidaySearchFormEntity.getSearchedDestination(): String {
    // A null whereTo joins an empty list, giving an empty string; names A and B give "A|B".
    return whereTo?.map { it.name }?.joinToString("|")  ?: emptyList<String>().joinToString("|").toString()
}
