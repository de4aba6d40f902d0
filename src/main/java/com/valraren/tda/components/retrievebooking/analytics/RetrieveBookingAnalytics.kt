/*
 * Reports retrieve-booking analytics through BaseAnalytics, and each track method sets its context
 * data before it fires the event. The intent and submit calls carry the same booking-reference and
 * CTA data and differ only in event name. Need-help sends the CTA value alone.
 */
package com.valraren.tda.components.retrievebooking.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class RetrieveBookingAnalytics(
    private val cdsNameProvider: RetrieveBookingCDSNameProvider
) : BaseAnalytics() {

    /**
     * Returns null for user-centric accounts because the provider defines no screen name for them,
     * so callers must handle a missing title or screen.
     */
    fun screenName(): String? =
        cdsNameProvider.screenName()

    fun trackBookingReferenceIntent(bookingReference: String) {
        setContextData(
            hashMapOf(
                BOOKING_REFERENCE_KEY to bookingReference,
                RETRIEVE_BOOKING_CTA to RETRIEVE_BOOKING_CTA_VALUE_RETRIEVE
            )
        )
        trackEvent(AnalyticNames.EVENT_RETRIEVE_BOOKING_INTENT)
    }

    /**
     * Sends no booking reference and uses the same intent event as trackBookingReferenceIntent, so
     * the CTA value alone tells the two apart.
     */
    fun trackNeedHelpIntent() {
        setContextData(
            hashMapOf(
                RETRIEVE_BOOKING_CTA to RETRIEVE_BOOKING_CTA_VALUE_NEED_HELP
            )
        )
        trackEvent(AnalyticNames.EVENT_RETRIEVE_BOOKING_INTENT)
    }

    fun trackBookingReferenceSubmit(bookingReference: String) {
        setContextData(
            hashMapOf(
                BOOKING_REFERENCE_KEY to bookingReference,
                RETRIEVE_BOOKING_CTA to RETRIEVE_BOOKING_CTA_VALUE_RETRIEVE
            )
        )
        trackEvent(AnalyticNames.EVENT_RETRIEVE_BOOKING_SUBMIT)
    }

    fun trackScreen(screenName: String) {
        trackScreenView(screenName)
    }

    /**
     * Context-data keys, and the values that the CTA key can take.
     */
    companion object {
        private const val BOOKING_REFERENCE_KEY = "bookingReference"
        private const val RETRIEVE_BOOKING_CTA = "retrieveBookingCta"
        private const val RETRIEVE_BOOKING_CTA_VALUE_RETRIEVE = "retrieve_booking"
        private const val RETRIEVE_BOOKING_CTA_VALUE_NEED_HELP = "need_help"
    }
}
