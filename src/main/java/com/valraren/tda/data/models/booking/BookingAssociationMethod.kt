package com.valraren.tda.data.models.booking

/**
 * How a booking was added to a customer account; sent by name.
 */
enum class BookingAssociationMethod {
    AUTOMATIC,
    MANUAL
}
