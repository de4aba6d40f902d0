/*
 * Singleton summary holder. Publish wraps any response, including null, before pushing it, and
 * reset pushes an empty wrapper.
 */
package com.valraren.tda.components.holidayconfiguration.summary

import com.valraren.tda.components.holidayconfiguration.models.SummaryAndBooking

object SummaryRelay : BaseSummaryRelay() {

    override fun publish(response: SummaryAndBooking?) =
        relay.accept(SummaryResponseWrapper(response))

    override fun reset() = relay.accept(SummaryResponseWrapper())

    /**
     * True only when the latest wrapper carries a non-null response, so it is false after reset or
     * publish(null).
     */
    override fun hasResponse(): Boolean = this.relay.hasValue() && this.relay.value?.response != null

    /**
     * Null when no response is held or the response has no package info.
     */
    fun getPackageId(): String? {
        return relay.value?.response?.packageInfo?.packageId
    }
}
