/*
 * Screen identifiers for analytics, each carrying a human-readable label in value. Sub-screens are
 * written as "Parent - Part", for example "Holiday Search Panel - Date Picker". Because name()
 * differs from value (HolidaySearchPanel versus "Holiday Search Panel"), code that needs the label
 * must read value.
 */
package com.valraren.tda.core.analytics.event

enum class ScreenName(val value: String) {
    Highlights("Highlights"),
    HolidaySearchPanel("Holiday Search Panel"),
    FlightSearchPanel("Flight Search Panel"),
    ExcursionSearchPanel("Excursion Search Panel"),
    AuthenticationOptions("Authentication Options"),
    BookingsList("Bookings List"),

    Settings("Settings"),

    /**
     * Detail tabs reuse the "Holiday Details" prefix before the dash.
     */
    HolidayDetails("Holiday Details"),
    HolidayDetailsFacilities("Holiday Details - Facilities"),
    HolidayDetailsLocation("Holiday Details - Location"),
    HolidayDetailsRoomType("Holiday Details - Room Type"),

    ExcursionSearchResults("Excursion Search Results"),
    ExcursionConfiguration("Excursion Configuration"),
    ExcursionConfigurationSummary("Excursion Configuration Summary"),
    ExcursionConfigurationPAXPicker("Excursion Configuration PAX Picker"),

    Login("Login"),
    Register("Register"),
    ForgotPassword("Forgot Password"),
    AddBooking("Add Booking"),
    AssociateBooking("Associate Booking"),
    Itinerary("Itinerary"),

    /**
     * Pickers opened from the holiday search panel.
     */
    HolidaySearchPanelFlyingFrom("Holiday Search Panel - Flying From"),
    HolidaySearchPanelWhereTo("Holiday Search Panel - Where To"),
    HolidaySearchPanelDatePicker("Holiday Search Panel - Date Picker"),
    HolidaySearchPanelPaxPicker("Holiday Search Panel - Pax Picker"),

    /**
     * Flight panel pickers; unlike the holiday panel, this group has no pax picker entry.
     */
    FlightSearchPanelWhereTo("Flight Search Panel - Where To"),
    FlightSearchPanelDatePicker("Flight Search Panel - Date Picker"),
    FlightSearchPanelFlyingFrom("Flight Search Panel - Flying From"),

    /**
     * The excursion panel has only where-to and date pickers here.
     */
    ExcursionSearchPanelWhereTo("Excursion Search Panel - Where To"),
    ExcursionSearchPanelDatePicker("Excursion Search Panel - Date Picker")


}
