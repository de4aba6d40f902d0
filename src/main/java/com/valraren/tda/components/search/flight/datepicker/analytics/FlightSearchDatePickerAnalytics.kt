/*
 * Reports date picker analytics through BaseAnalytics. The screen method records only a screen
 * view. The other two methods first set context data and then fire a fixed flight search event.
 */
package com.valraren.tda.components.search.flight.datepicker.analytics

import androidx.core.util.Pair
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class FlightSearchDatePickerAnalytics : BaseAnalytics() {

    fun trackDatePickerScreen(){
        trackScreenView("date_picker")
    }

    infix fun trackDateCleared(dates: String){
        setContextData(hashMapOf("dateCleared" to dates))
        val names: Pair<String, String> = AnalyticNames.EVENT_FLIGHT_SEARCH_CLEAR_DATE
        trackEvent(names)
    }

    fun trackDatePick(dates: String, daysDifference: Int){
        // The date string and the day difference go in one map, so its values mix a String and an
        // Int.
        setContextData(hashMapOf("searchDate" to dates, "dateDifferential" to daysDifference))
        val names: Pair<String, String> = AnalyticNames.EVENT_FLIGHT_SEARCH_DATE_PICK
        trackEvent(names)
    }

    companion object
}
