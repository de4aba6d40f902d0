/*
 * Reports holiday configuration screens and clicks to analytics through methods inherited from
 * BaseAnalytics: screen views by fixed name, click events by AnalyticNames constant, and one user
 * property. Where extra detail is needed, the method sets context data first and then tracks the
 * event.
 */
package com.valraren.tda.components.holidayconfiguration.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class HolidayConfigurationAnalytics : BaseAnalytics() {

    fun trackPersonalisedSummary() {
        trackScreenView("personalised_holiday_summary")
    }

    fun trackPersonaliseDiscountSummary() {
        trackEvent(AnalyticNames.personaliseDiscount)
    }

    /**
     * Shares the personaliseSummary event with trackPriceBreakdownCta, and only the
     * personaliseSummaryCta value tells them apart, so the context data must be set before
     * trackEvent.
     */
    fun trackSummaryAndBookCta() {
        setContextData(mapOf("personaliseSummaryCta" to "summary_and_book"))
        trackEvent(AnalyticNames.personaliseSummary)
    }

    fun trackPriceBreakdownCta() {
        setContextData(mapOf("personaliseSummaryCta" to "price_breakdown"))
        trackEvent(AnalyticNames.personaliseSummary)
    }

    /**
     * Sets a user property instead of tracking an event or screen view.
     */
    fun trackBrazeAbConfig(value: String) {
        setUserProperty("config_braze_ab", value)
    }

    fun trackBookNowClick() {
        trackEvent(AnalyticNames.personaliseBookNow)
    }

    fun trackChangeBoardClick(){
        trackEvent(AnalyticNames.changeBoard)
    }

    fun trackChangeFlightsClick() {
        trackEvent(AnalyticNames.changeFlight)
    }

    fun trackChangeLuggageClick() {
        trackEvent(AnalyticNames.changeLuggage)
    }

    fun trackChangeRoomClick(roomName: String) {
        setContextData(mapOf("roomOption" to roomName))
        trackEvent(AnalyticNames.changeRoom)
    }

    fun trackChangeSeatsClick() {
        trackEvent(AnalyticNames.changeSeats)
    }

    fun trackChangeTransferClick() {
        trackEvent(AnalyticNames.changeTransfer)
    }

    fun trackApplyDiscountClick(discountCode : String) {
        setContextData(mapOf("personaliseDiscountCode" to discountCode))
        trackEvent(AnalyticNames.personaliseDiscountApply)
    }

    fun trackPriceBreakdownView() {
        trackScreenView("configurate_price_breakdown")
    }

    fun trackHolidayOverviewView() {
        trackScreenView("configurate_holiday_overview")
    }

}
