/*
 * Base for a holder of the latest summary response. It exposes a replaying relay and leaves
 * publish, reset and the presence check for subclasses to define.
 */
package com.valraren.tda.components.holidayconfiguration.summary

import com.valraren.tda.components.holidayconfiguration.models.SummaryAndBooking
import com.jakewharton.rxrelay2.BehaviorRelay

abstract class BaseSummaryRelay {

    /**
     * Seeded with an empty wrapper, so new subscribers receive a value immediately.
     */
    val relay: BehaviorRelay<SummaryResponseWrapper> = BehaviorRelay.createDefault(SummaryResponseWrapper())

    abstract fun publish(response: SummaryAndBooking?)
    abstract fun reset()
    abstract fun hasResponse(): Boolean
}
