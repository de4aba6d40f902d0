/*
 * Turns guide screens and guide interactions into calls on `BaseAnalytics`. Screen methods build
 * `TrackedUserProperties` from the current context and the given params. Event methods first set
 * context data or event dimensions and then call `trackEvent`, so that state is already in place
 * for the event. Item-level events all go through `trackHotelRichContent`, which records the event
 * name under the "hotelGuide" key.
 */
package com.valraren.tda.components.guides.analytics

import androidx.core.util.Pair
import app.core.system.providers.ContextProvider
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.analytics.TrackedUserProperties
import com.valraren.tda.components.guides.GuidesEnumTypes

class GuidesAnalytics(private val contextProvider: ContextProvider) : BaseAnalytics() {

	fun trackScreen(screenName: String, params: Map<String, String>) {
		val properties = TrackedUserProperties.Builder(
			contextProvider.provideContext(),
			params
		).build()

		trackScreen(
			screenName = screenName,
			trackedUserProperties = properties
		)
	}

	fun trackSelectedItem(selectedItem: String) {
		trackHotelRichContent(selectedItem)
	}

	/**
	 * A fresh map is built on every call, so the only context entry set here is "hotelGuide". It
	 * must be set before `trackEvent` for the event to carry it.
	 */
	fun trackHotelRichContent(eventName: String) {
		val contextData = hashMapOf<String, String>()
		contextData["hotelGuide"] = eventName
		setContextData(contextData)
		trackEvent(AnalyticNames.EVENT_HOTEL_RICH_CONTENT)
	}

	fun trackMeetTheTeam() {
		trackHotelRichContent("meet the team")
	}

	/**
	 * Example: the `HOTEL_OFFERS` type id resolves to "services". That name is sent both as the
	 * third dimension and as the "hotelGuide" value.
	 */
	fun trackHotelGuide(eventType: String) {
		val eventName = resolveEventName(eventType)
		setAdobeEventDimensions("accomodation", "my_hotel_guide", eventName)

		trackHotelRichContent(eventName)
	}

	fun trackDestinationDetails(params: Map<String, String>) {
		trackScreenWithParams("destination_details", params)
	}

	/**
	 * Unlike the public `trackScreen`, this also passes the screen name as the path.
	 */
	private fun trackScreenWithParams(screenName: String, params: Map<String, String>) {
		val properties = TrackedUserProperties.Builder(
			contextProvider.provideContext(),
			params
		).build()
		trackScreenWithPath(
			screenName = screenName,
			trackedUserProperties = properties,
			path = screenName
		)
	}

	fun trackDestinationOverview(
		eventDestination: Pair<String, String>,
		selectedType: String,
		selectedTabName: String
	) {
		// Context data and dimensions are set before `trackEvent`. The event itself is whatever
		// `eventDestination` pair the caller passes.
		setContextData(hashMapOf("tabType" to selectedType, "tabName" to selectedTabName))
		setAdobeEventDimensions("destination_overview", selectedType, selectedTabName)
		trackEvent(eventDestination)
	}

	fun trackGoogleMaps() {
		trackEvent(AnalyticNames.EVENT_GOOGLE_MAPS)
	}

	fun trackGuidesExcursion() {
		trackEvent(AnalyticNames.EVENT_GUIDES_EXCURSION)
	}

	/**
	 * A type id that matches none of the four cases, or null, gives an empty string, and callers
	 * still track it.
	 */
	private fun resolveEventName(eventType: String?): String {
		return when (eventType) {
			GuidesEnumTypes.HOTEL_RICH_CONTENT.guideTypeId -> "hotel_rich_content"
			GuidesEnumTypes.HOTEL_ACTIVITIES.guideTypeId -> "hotel_activities"
			GuidesEnumTypes.HOTEL_OFFERS.guideTypeId -> "services"
			GuidesEnumTypes.HOTEL_BOOKINGS.guideTypeId -> "booked_activities"
			else -> ""
		}
	}

	companion object
}
