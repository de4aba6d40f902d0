/*
 * Kinds of check-in form field, each paired with a private string value.
 */
package com.valraren.tda.components.hotel.entities

enum class HotelCheckInFormFieldType(private val enumValue: String) {
    NUMBER("number"),
    STRING("string"),
    DROPDOWN("dropdown"),
    DATE("date"),
    UNKNOWN("");

    companion object
}
