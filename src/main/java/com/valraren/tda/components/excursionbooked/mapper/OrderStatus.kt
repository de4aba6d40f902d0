package com.valraren.tda.components.excursionbooked.mapper

/**
 * Status of an excursion order as the orders endpoint spells it; callers compare the response's
 * status string with these names.
 */
enum class OrderStatus {
    OK,
    PENDING,
    REFUNDED,
    KO
}
