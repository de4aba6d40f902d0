package com.valraren.tda.data.models

/**
 * Status of a booking or booked excursion. statusId is the value stored in the database rows and
 * UI models.
 */
enum class Status(val statusId: Int) {
    ACTIVE(0),
    CANCELLED(1)
}
