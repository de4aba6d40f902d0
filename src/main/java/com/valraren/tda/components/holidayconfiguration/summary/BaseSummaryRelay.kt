package com.valraren.tda.components.holidayconfiguration.summary

import com.valraren.tda.components.holidayconfiguration.models.SummaryAndBooking
import k.i.b.b

/**
 * Subclasses share one relay of wrappers; a wrapper with a null response means no summary.
 */
abstract class BaseSummaryRelay {

    val relay: b<SummaryResponseWrapper> = b.d(SummaryResponseWrapper())

    abstract fun publish(response: SummaryAndBooking?)
    abstract fun reset()
    abstract fun hasResponse(): Boolean
}
