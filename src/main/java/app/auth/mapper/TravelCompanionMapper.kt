/*
 * Turns the additional passengers in a Gigya response's account data into TravelCompanion objects,
 * one per passenger, in the same order.
 */
package app.auth.mapper

import app.auth.gigya2.getAccountData
import com.gigya.android.sdk.api.GigyaApiResponse
import com.valraren.authentication.model.success.TravelCompanion

object TravelCompanionMapper {
    fun toTravelCompanions(gigyaApiResponse: GigyaApiResponse): List<TravelCompanion> {
        return gigyaApiResponse.getAccountData().let {
            // A null passenger list becomes an empty list through the elvis below, while missing
            // account data still throws.
            it.additionalPassengers?.map { additionalPassenger ->
                TravelCompanion(
                    title = additionalPassenger.title,
                    firstName = additionalPassenger.firstName,
                    lastName = additionalPassenger.lastName,
                    dateOfBirth = additionalPassenger.dateOfBirth
                )
            }
        } ?: listOf()
    }
}
