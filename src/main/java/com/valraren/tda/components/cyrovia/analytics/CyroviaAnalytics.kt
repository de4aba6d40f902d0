/*
 * Sends analytics for the ancillary screens through two screen trackers and two event trackers.
 * Screen tracking builds TrackedUserProperties from a context and the given dimensions, then sends
 * them under a path. For the ancillary screen, that path is "ancillary:" followed by a section
 * title looked up in the details response. The event trackers set context data and event
 * dimensions before they call trackEvent.
 */
package com.valraren.tda.components.cyrovia.analytics

import androidx.core.util.Pair
import com.valraren.network.models.response.booking.garda.cyrovia.AncillarySection
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.analytics.TrackedUserProperties
import com.valraren.tda.components.cyrovia.uimodels.containers.CyroviaDetailsRawData
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule

class CyroviaAnalytics : BaseAnalytics() {

    /**
     * Resolved on the first screen track rather than when the object is constructed.
     */
    private val dimensions by lazy { ContextProviderModule.provideContext() }

    fun trackLandingScreen(params: Map<String, String>) {
        trackScreen("ancillary_landing", params)
    }

    fun trackAncillaryScreen(params: Map<String, String>, ancillaryType: String, response: CyroviaDetailsRawData) {
        // With no cyrovia details, findSectionTitle returns "", so the path is just "ancillary:".
        trackScreen("ancillary:" + findSectionTitle(ancillaryType, response), params)
    }

    private fun trackScreen(path: String, cds: Map<String, String>) {
        val tupdUserProperties = TrackedUserProperties.Builder(
            dimensions.getContext(),
            cds
        ).build()
        // The same path string is passed as both the first and the third argument.
        trackScreenWithPath(
            path,
            tupdUserProperties,
            path
        )
    }

    fun trackListingClick(ancillarySubType: String, positionClicked: Int) {
        // The position goes in as an Int here. For the event dimensions it is converted to a
        // string, so 2 becomes "2".
        val cds = hashMapOf<String, Any?>(
            "ancillaryType" to ancillarySubType,
            "positionClicked" to positionClicked
        )
        setContextData(cds)
        setAdobeEventDimensions("ancillary", positionClicked.toString(), ancillarySubType)
        trackEvent(AnalyticNames.EVENT_ANCILLARY_LISTING)
    }

    fun trackDetailEvent(ancillaryType: String) {
        val cds = hashMapOf<String, Any?>("ancillaryType" to ancillaryType)
        setContextData(cds)
        // Detail events always put "lead" in the middle dimension, where listing clicks put the
        // clicked position.
        setAdobeEventDimensions("ancillary_detail", "lead", ancillaryType)
        trackEvent(AnalyticNames.EVENT_ANCILLARY_DETAIL)
    }

    /**
     * Sections from all cyrovia are flattened in order. The first one whose serviceId matches
     * ancillaryType, ignoring case, supplies the title. An empty list returns "" without any
     * lookup.
     */
    fun findSectionTitle(ancillaryType: String, response: CyroviaDetailsRawData): String {
        var sectionTitle = ""
        if(response.cyroviaDetails.isNotEmpty()) {
            val sections: MutableList<AncillarySection> = mutableListOf()
            response.cyroviaDetails.forEach { ancillary ->
                sections.addAll(ancillary.ancillarySections.orEmpty())
            }
            // When no section matches, null is passed, and buildSectionTitle then uses an empty
            // title and an empty product name.
            sectionTitle = buildSectionTitle(
                sections.firstOrNull { ancillaryType.equals(it.serviceId, true) }
            )
        }
        return  sectionTitle
    }

    /**
     * The section title is used as a key for the string provider. It is passed along with the
     * escaped [productName] pattern and the section's product name.
     */
    private fun buildSectionTitle(ancillarySection: AncillarySection?): String =
        ResourcesModule.provideStringProvider().getStringByKey(
            ancillarySection?.title.orEmpty(),
            Pair.create("\\[productName\\]", ancillarySection?.productName.orEmpty())
        )
}
