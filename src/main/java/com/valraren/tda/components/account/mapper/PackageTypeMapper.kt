/*
 * Maps a package-type string from a response to a PackageType by comparing it case-insensitively
 * with enum constant names, and returns null when nothing matches.
 */
package com.valraren.tda.components.account.mapper

import com.valraren.tda.compkit.extensions.equalsIgnoreCase
import com.valraren.tda.data.models.booking.PackageType

object PackageTypeMapper {
    fun parsePackageType(
        packageTypeResponse: String?
    ): PackageType? {
        // Exactly eleven names are recognised, and each branch is a whole-string comparison, so
        // the order of the checks does not matter. For example, "flight_accommodation" maps to
        // FLIGHT_ACCOMMODATION, while "flight accommodation" falls through to null.
        return when{
            packageTypeResponse equalsIgnoreCase PackageType.HOLIDAY.name -> PackageType.HOLIDAY
            packageTypeResponse equalsIgnoreCase PackageType.FLIGHT.name -> PackageType.FLIGHT
            packageTypeResponse equalsIgnoreCase PackageType.FLIGHT_ACCOMMODATION.name -> PackageType.FLIGHT_ACCOMMODATION
            packageTypeResponse equalsIgnoreCase PackageType.FLIGHTS.name -> PackageType.FLIGHTS
            packageTypeResponse equalsIgnoreCase PackageType.MULTICENTER.name -> PackageType.MULTICENTER
            packageTypeResponse equalsIgnoreCase PackageType.ACCOMMODATION.name -> PackageType.ACCOMMODATION
            packageTypeResponse equalsIgnoreCase PackageType.CARHIRE.name -> PackageType.CARHIRE
            packageTypeResponse equalsIgnoreCase PackageType.INSURANCE.name -> PackageType.INSURANCE
            packageTypeResponse equalsIgnoreCase PackageType.EXCURSION.name -> PackageType.EXCURSION
            packageTypeResponse equalsIgnoreCase PackageType.UNSUPPORTED.name -> PackageType.UNSUPPORTED
            packageTypeResponse equalsIgnoreCase PackageType.MULTIPLEEXTRAS.name -> PackageType.MULTIPLEEXTRAS
            else -> null
        }

    }
}
