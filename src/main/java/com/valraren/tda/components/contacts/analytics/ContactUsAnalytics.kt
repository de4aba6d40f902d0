/*
 * Sends contact-us analytics: a screen view named contact_us when the screen opens, and a
 * contact-us event whose call-to-action value is set as context data first.
 */
package com.valraren.tda.components.contacts.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class ContactUsAnalytics : BaseAnalytics() {

    fun trackContactUsOpened() {
        trackScreenView(
            "contact_us"
        )
    }

    fun trackContactUsCta(dataLayerValue: String) {
        setContextData(mapOf("contactUsCta" to dataLayerValue))
        trackEvent(AnalyticNames.Events.CONTACT_US_EVENT)
    }
}
