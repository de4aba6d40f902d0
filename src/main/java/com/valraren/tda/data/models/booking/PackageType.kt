package com.valraren.tda.data.models.booking

import androidx.annotation.StringRes
import com.valraren.tda.R

/**
 * Package types of customer-account bookings; PackageTypeMapper matches the server's value against
 * these names, ignoring case. id is the product name a booking card shows.
 */
enum class PackageType(@StringRes val id: Int) {
    HOLIDAY(R.string.package_type_holiday),
    FLIGHT(R.string.package_type_flight),
    FLIGHT_ACCOMMODATION(R.string.package_type_flight_accommodation),
    FLIGHTS(R.string.package_type_flights),
    MULTICENTER(R.string.package_type_multicenter),
    ACCOMMODATION(R.string.package_type_accommodation),
    CARHIRE(R.string.package_type_carhire),
    INSURANCE(R.string.package_type_insurance),
    EXCURSION(R.string.package_type_excursion),
    UNSUPPORTED(R.string.package_type_unsupported),
    MULTIPLEEXTRAS(R.string.package_type_multipleextras)
}
