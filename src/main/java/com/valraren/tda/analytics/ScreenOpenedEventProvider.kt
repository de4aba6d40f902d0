/*
 * Sends a ScreenOpened event through a DataTracker fetched once from DataIngestionModule, always
 * flagged as holding no personal data. A null or empty screen name sends nothing.
 */
package com.valraren.tda.analytics

import com.valraren.tda.core.analytics.DataIngestionModule
import com.valraren.tda.core.analytics.event.ScreenOpened
import com.valraren.tda.dataingestion.DataTracker

object ScreenOpenedEventProvider {

    private val tracker: DataTracker = DataIngestionModule.provideDataTracker()

    fun trackScreenOpened(screenName: String?) {
        screenName?.takeIf { it.isNotEmpty() }?.run {
            val event = ScreenOpened(screenName = screenName)
            tracker.trackEvent(
                eventName = event.eventName,
                hasPersonalData = false,
                payload = event.toJson()
            )
        }
    }
}
