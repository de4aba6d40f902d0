/*
 * Sends My Bookings, email, password, SMS assistant and screen-view analytics through
 * BaseAnalytics. Each event method sets context data, then the event dimensions (category, action,
 * label), and then calls trackEvent, so the event carries the values set just before it. Methods
 * with no extra data still pass an empty map rather than skipping the call. trackScreen works
 * differently: it builds user properties from preferences, the user type and the selected country,
 * and sends them with a screen view.
 */
package com.valraren.tda.components.account.analytics

import android.content.Context
import androidx.core.util.Pair
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.analytics.TrackedUserProperties
import com.valraren.tda.components.authuser.helpers.CountryHelper
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.data.storage.cache.Preferences

class AccountAnalytics(
    private val context: Context,
    private val countryHelper: CountryHelper,
    private val preferences: Preferences,
) : BaseAnalytics() {

    /**
     * The context data and dimensions are set before trackEvent so that this event carries them.
     * The booking count goes both into context data and into the event label.
     */
    fun trackAddAnotherBooking(analyticsBookingCount: Int) {
        setContextData(hashMapOf("numberOfBookingsAvailable" to analyticsBookingCount))
        setAdobeEventDimensions(
            eventCategory = "my_bookings",
            eventAction = "add_another_booking",
            eventLabel = analyticsBookingCount
        )
        trackEvent(AnalyticNames.EVENT_ADD_ANOTHER_BOOKING)
    }

    fun trackBookingSelected() {
        // Passing an empty map keeps the same set-then-track order as the methods that do carry
        // data.
        setContextData(hashMapOf())
        setAdobeEventDimensions(
            eventCategory = "my_bookings",
            eventAction = "booking_selected",
            eventLabel = null,
        )
        trackEvent(AnalyticNames.EVENT_BOOKING_SELECTED)
    }

    fun trackEmailChange(
        eventName: Pair<String?, String?>,
        eventAction: String,
        eventLabel: String?
    ) {
        // A null eventLabel gives an empty map, and any other label is stored under
        // emailChangeStatus. For example, the label "success" gives {emailChangeStatus=success},
        // and the same label also becomes the Adobe event label.
        setContextData(
            eventLabel?.let { hashMapOf("emailChangeStatus" to eventLabel) }
                ?: kotlin.collections.hashMapOf()
        )

        setAdobeEventDimensions(
            eventCategory = "Email_address",
            eventAction = eventAction,
            eventLabel = eventLabel
        )

        trackEvent(eventName)
    }

    fun trackPasswordSaved(
        eventName: Pair<String?, String?>,
        eventAction: String,
        eventLabel: String?
    ) {
        // This follows the same rule as trackEmailChange but uses the key passwordSavedStatus. A
        // null label leaves the context data empty.
        setContextData(
            eventLabel?.let { hashMapOf("passwordSavedStatus" to eventLabel) } ?: kotlin.collections.hashMapOf()
        )

        setAdobeEventDimensions(
            eventCategory = "password",
            eventAction = eventAction,
            eventLabel = eventLabel
        )
        trackEvent(eventName)
    }


    /**
     * Requested and confirmed deletions share linkTrackEvents "booking_deletion" and are told
     * apart only by the event label, "intent" or "confirmed".
     */
    fun trackBookingDeleteConfirmed(bookingReference: String) {
        // The context data for both deletion events is only the booking reference, set through
        // putBookingReference.
        putBookingReference(bookingReference)
        setAdobeEventDimensions(
            eventCategory = "my_bookings",
            eventAction = "booking_deletion",
            eventLabel = "confirmed",
        )
        trackEvent(AnalyticNames.EVENT_CONFIRM_DELETE_BOOKING)
    }

    fun trackBookingDeleteRequested(bookingReference: String) {
        putBookingReference(bookingReference)
        setAdobeEventDimensions(
            eventCategory = "my_bookings",
            eventAction = "booking_deletion",
            eventLabel = "intent"
        )
        trackEvent(AnalyticNames.EVENT_DELETE_BOOKINGS)
    }

    /**
     * The deletion events use this in place of a direct setContextData call. Because it is public,
     * other callers can set the reference this way too.
     */
    fun putBookingReference(bookingReference: String) {
        setContextData(hashMapOf(
            "bookingReference" to bookingReference
        ))
    }

    fun trackSmsAssistantSubmitted() {
        setContextData(hashMapOf())

        setAdobeEventDimensions(
            eventCategory = "sms_assistant",
            eventAction = "submitted",
            eventLabel = null
        )
        trackEvent(AnalyticNames.EVENT_SMS_ASSISTANT_SMS_SUBMIT)
    }

    fun trackScreen(screenName: String, params: Map<String, String>) {

        // The caller's params are passed straight into the builder. The properties below are then
        // added to them before build.
        val trackedUserProperties = TrackedUserProperties.Builder(context, params)

        trackedUserProperties.withFirstAttemptDate(preferences.expiryDate)

        trackedUserProperties.withUserType(userType)

        // The country property is added only when the provider returns a non-null code, which
        // countryHelper turns into a country name. With a null code the property is left out.
        val countryCode = CountryModule.countryProvider.getCountryCode()
        countryCode?.let {
            trackedUserProperties.withCountrySelected(countryHelper.getCountryName(countryCode))
        }

        val properties = trackedUserProperties.build()
        // screenName is passed both as the screen name and as its path.
        trackScreenWithPath(screenName, properties, screenName)
    }

    /**
     * Unlike trackScreen, this sends the screen view without building any user properties.
     */
    fun trackAccountScreen(screenName: String) {
        trackScreenView(screenName)
    }
}
