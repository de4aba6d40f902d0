/*
 * Converts holiday-configuration network responses into app models. toApplyDiscount sends the
 * optional configuration package and the optional summary-and-booking parts of a discount response
 * through their own mappers. toPackageInfo copies each field of the network PackageInfo into the
 * same-named field of the app PackageInfo. The object holds no state, so both functions can be
 * called in any order.
 */
package com.valraren.tda.components.holidayconfiguration.summary.mapper

import com.valraren.network.models.response.holidayconfiguration.ApplyDiscountResponse
import com.valraren.tda.components.holidayconfiguration.mappers.ConfigurationPackageDtoMapper
import com.valraren.tda.components.holidayconfiguration.mappers.SummaryAndBookingDtoMapper
import com.valraren.tda.components.holidayconfiguration.models.PackageInfo
import com.valraren.tda.components.holidayconfiguration.summary.models.ApplyDiscount

object ApplyDiscountDtoMapper {

    fun toApplyDiscount(applyDiscountResponse: ApplyDiscountResponse): ApplyDiscount {
        // Each nested part is mapped only when present. A missing part stays null in the result,
        // so ApplyDiscount can carry either part, both or neither.
        val configPackage =
            applyDiscountResponse.configPackage?.let { ConfigurationPackageDtoMapper.mapConfigurationPackage(it) }
        val summaryAndBooking =
            applyDiscountResponse.summaryAndBooking?.let { SummaryAndBookingDtoMapper.toSummaryAndBooking(it) }
        return ApplyDiscount(
            configPackage = configPackage,
            summaryAndBooking = summaryAndBooking
        )
    }

    /**
     * The parameter type is fully qualified because the imported app-side PackageInfo has the same
     * simple name. Fields are copied one to one with no conversion.
     */
    fun toPackageInfo(packageInfoApi: com.valraren.network.models.response.holidayconfiguration.PackageInfo): PackageInfo {
        return PackageInfo(
            name = packageInfoApi.name,
            packageId = packageInfoApi.packageId,
            location = packageInfoApi.location,
            duration = packageInfoApi.duration,
            adult = packageInfoApi.adult,
            children = packageInfoApi.children,
            holidayConfigSessionId = packageInfoApi.holidayConfigSessionId,
            hotelCmdId = packageInfoApi.hotelCmdId,
            hotelLocalId = packageInfoApi.hotelLocalId,
            promoCode = packageInfoApi.promoCode,
            departureDate = packageInfoApi.departureDate,
            departureIsoDate = packageInfoApi.departureIsoDate,
            board = packageInfoApi.board,
            rooms = packageInfoApi.rooms,
            departureFlights = packageInfoApi.departureFlights,
            comeBackFlights = packageInfoApi.comeBackFlights,
            image = packageInfoApi.image

        )
    }

}
