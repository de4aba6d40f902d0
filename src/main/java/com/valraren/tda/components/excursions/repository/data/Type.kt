package com.valraren.tda.components.excursions.repository.data

/**
 * Kind of an excursion pickup group. The ordinal is what the pickups table stores.
 */
enum class Type {
    PICKUP,
    HOTEL,
    UNKNOWN
}
