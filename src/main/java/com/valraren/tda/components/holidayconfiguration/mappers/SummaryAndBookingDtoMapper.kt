/*
 * Converts the network summary-and-booking response into the SummaryAndBooking model by handing
 * each field to its own mapper.
 */
package com.valraren.tda.components.holidayconfiguration.mappers

import com.valraren.network.models.response.holidayconfiguration.SummaryAndBookingResponse
import com.valraren.tda.components.holidayconfiguration.models.SummaryAndBooking
import com.valraren.tda.components.holidayconfiguration.summary.mapper.ApplyDiscountDtoMapper
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.models.generic.mappers.RichCallToActionDtoMapper

object SummaryAndBookingDtoMapper {
    /**
     * Inside with, packageInfo, currency and cta are read from the response. Sections keep their
     * order, and ConfigurationPackageDtoMapper.mapSection maps each one. cta is mapped only when
     * present and stays null otherwise.
     */
    fun toSummaryAndBooking(summaryAndBookingResponse: SummaryAndBookingResponse): SummaryAndBooking =
        with(summaryAndBookingResponse) {
            SummaryAndBooking(
                packageInfo = ApplyDiscountDtoMapper.toPackageInfo(packageInfo),
                sections = summaryAndBookingResponse.sections.map { ConfigurationPackageDtoMapper.mapSection(it) },
                currency = CurrencyDtoMapper.mapCurrency(currency),
                cta = cta?.let { RichCallToActionDtoMapper.mapToRichCallToAction(it) }
            )
        }
}
