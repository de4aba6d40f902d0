/*
 * Sends destination-screen analytics through BaseAnalytics. Most methods first set a small
 * context-data map and then fire one named event, while two methods record screen views only.
 * Website, address and map taps share trackExploreDetails, and what-to-do and sites-of-interest
 * selections share trackExplore. Each of these passes a fixed constant alongside the caller's
 * text.
 */
package com.valraren.tda.components.destinationcontent.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class DestinationsAnalytics : BaseAnalytics() {

    companion object {
        /**
         * These constants are used as context-data values, and VIEW_ALL is also used as its own
         * key.
         */
        private const val VIEW_ALL = "view_all"
        private const val CATEGORY_SITES_OF_INTEREST = "sites_of_interest_recommendations"
        private const val CATEGORY_WHAT_TO_DO = "what_to_do"
        private const val CTA_WEBSITE = "website"
        private const val CTA_ADDRESS = "address"
        private const val CTA_MAP = "map"
    }

    fun trackViewAll() {
        setContextData(
            mapOf(
                VIEW_ALL to VIEW_ALL
            )
        )
        trackEvent(AnalyticNames.Events.TDX_DESTINATION_VIEW_ALL)
    }

    fun trackWebsite(
        contact: String
    ) {
        // For example, trackWebsite("Hotel site") sets tdxExploreDetailsGuide to "Hotel site" and
        // tdxDetailsCta to "website", then fires TDX_EXPLORE_DETAILS.
        trackExploreDetails(selectedRecommendation = contact, selectedCta = CTA_WEBSITE)
    }

    fun trackAddress(
        contact: String
    ) {
        trackExploreDetails(selectedRecommendation = contact, selectedCta = CTA_ADDRESS)
    }

    fun trackMap(
        mapDescription: String
    ) {
        trackExploreDetails(selectedRecommendation = mapDescription, selectedCta = CTA_MAP)
    }

    fun trackWhatToDo(
        selectedCategory: String
    ) {
        trackExplore(dataLayerValue = CATEGORY_WHAT_TO_DO, selectedCategory = selectedCategory)
    }

    fun trackSitesOfInterest(
        selectedInterest: String
    ) {
        trackExplore(dataLayerValue = CATEGORY_SITES_OF_INTEREST, selectedCategory = selectedInterest)
    }

    /**
     * Both explore selections fire TDX_INTRO_DESTINATION. The category constant goes under
     * tdxExplore and the caller's text under tdxExploreDetails, which is a different key from the
     * tdxExploreDetailsGuide used by trackExploreDetails.
     */
    private fun trackExplore(
        dataLayerValue: String,
        selectedCategory: String
    ) {
        setContextData(
            mapOf(
                "tdxExplore" to dataLayerValue,
                "tdxExploreDetails" to selectedCategory

            )
        )
        trackEvent(AnalyticNames.Events.TDX_INTRO_DESTINATION)
    }

    /**
     * The screen-view methods set no context data of their own before tracking.
     */
    fun trackLatestTravelAdvice() {
        trackScreenView("tdx_latest_travel_advice")
    }

    fun trackDestinationGuide() {
        trackScreenView("tdx_destination_guide")
    }

    fun trackExploreTabs(
        type: String
    ) {
        setContextData(
            mapOf(
                "tdxExploreTabs" to type
            )
        )
        trackEvent(AnalyticNames.Events.TDX_EXPLORE_TABS)
    }

    fun trackCarousel(
        title: String
    ) {
        // The tdx_carousel entry uses its own name as its value, and the carousel title goes under
        // a separate key.
        setContextData(
            mapOf(
                "tdx_carousel" to "tdx_carousel",
                "tdxCarouselName" to title
            )
        )
        trackEvent(AnalyticNames.Events.TDX_DESTINATION_CAROUSEL)
    }

    /**
     * Unlike the private explore helpers, this method takes both values from the caller.
     */
    fun trackExploreInfo(
        dataLayerValue: String,
        selectedRecommendation: String
    ) {
        setContextData(
            mapOf(
                "tdxExploreGuide" to dataLayerValue,
                "tdxInfoGuide" to selectedRecommendation
            )
        )
        trackEvent(AnalyticNames.Events.TDX_EXPLORE_INFO)
    }

    private fun trackExploreDetails(
        selectedRecommendation: String,
        selectedCta: String
    ) {
        setContextData(
            mapOf(
                "tdxExploreDetailsGuide" to selectedRecommendation,
                "tdxDetailsCta" to selectedCta
            )
        )
        trackEvent(AnalyticNames.Events.TDX_EXPLORE_DETAILS)
    }

    fun trackTravelAdvice(
        sectionTitle: String
    ) {
        setContextData(
            mapOf(
                "tdxAdviceSection" to sectionTitle
            )
        )
        trackEvent(AnalyticNames.Events.TDX_TRAVEL_ADVICE)
    }
}
