package com.valraren.tda.data.models.booking

/**
 * Package types of customer-account bookings; PackageTypeMapper matches the server's value against
 * these names, ignoring case.
 */
enum class PackageType {
    HOLIDAY,
    FLIGHT,
    FLIGHT_ACCOMMODATION,
    FLIGHTS,
    MULTICENTER,
    ACCOMMODATION,
    CARHIRE,
    INSURANCE,
    EXCURSION,
    UNSUPPORTED,
    MULTIPLEEXTRAS
}
