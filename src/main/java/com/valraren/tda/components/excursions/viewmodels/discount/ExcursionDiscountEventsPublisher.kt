/*
 * Write side of the discount event stream. It sends one event per call.
 */
package com.valraren.tda.components.excursions.viewmodels.discount

interface ExcursionDiscountEventsPublisher {
    fun publish(event: ExcursionDiscountEvent)
}
