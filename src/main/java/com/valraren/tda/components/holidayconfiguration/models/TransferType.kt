/*
 * Lists transfer kinds; fromString matches exact strings, so CARHIRE gives CAR_HIRE, while
 * CAR_HIRE or lowercase bus give UNKNOWN.
 */
package com.valraren.tda.components.holidayconfiguration.models

enum class TransferType {
    BUS, TAXI, CAR_HIRE, UNKNOWN;

    companion object {
        fun fromString(type: String): TransferType = when (type) {
            "BUS" -> BUS
            "TAXI" -> TAXI
            "CARHIRE" -> CAR_HIRE
            else -> UNKNOWN
        }
    }
}
