/*
 * Declares a check of whether a subsection request matches a previously loaded
 * ConfigurationPackage. It also lists the request types, each paired with a section key and a
 * subsection key; RoomRequest and BoardRequest, for example, both sit under Hotel.
 */
package com.valraren.tda.components.holidayconfiguration.helpers

import com.valraren.tda.components.holidayconfiguration.models.ConfigurationPackage

/**
 * Compares a subsection request against the previously loaded
 * configuration package
 * */
interface HolidayConfigSubsectionComparator {

    fun matchesRequest(postRequestTypeWrapper: PostRequestTypeWrapper, oldData: ConfigurationPackage):Boolean

    companion object{
        const val begin = true
    }

    /**
     * The keys are vars, so a change to them at runtime is seen by every user of that enum
     * constant.
     */
    enum class RequestType(var sectionKey:String,var subSectionKey:String){
        FlightRequest("Flights","Flights"),
        RoomRequest("Hotel","Room"),
        BoardRequest("Hotel","Board"),
        LuggageRequest("Flights","Luggage"),
        SeatsRequest("Flights","Seats")

    }

}
