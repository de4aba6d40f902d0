/*
 * Builds one header row for each important information item of the booking that matches
 * reservationCode. It returns null if that booking, its information or its item list is missing.
 */
package com.valraren.tda.components.importantinformation.viewmodels.mappers

import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.tda.components.importantinformation.viewmodels.ImportantInfoHeaderUIModel
import com.valraren.tda.data.models.api.booking.booking

object ImportantInformationListMapper {

    /**
     * groupId comes from indexOf, which gives the position of the first equal item, so an item
     * equal to an earlier one shares its group id. countryId uses the serviceId-plus-name key that
     * ImportantInformationDetailsMapper matches against.
     */
    fun getHeaderModels(response: BookingResponse, reservationCode: String): List<ImportantInfoHeaderUIModel>? {
        return response.garda.booking(reservationCode)
            ?.importantInformation
            ?.importantInformationItems
            ?.let { importantInformationItems ->
                importantInformationItems.map { item ->
                    ImportantInfoHeaderUIModel(
                        countryId = "${item.serviceId}${item.name}",
                        title = item.name,
                        groupId = importantInformationItems.indexOf(item)
                    )
                }
            }
    }
}
