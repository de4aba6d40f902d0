/*
 * Builds a new associate-bookings repository on each call from the network API and the country
 * provider. The migration interactor is its caller.
 */
package com.valraren.tda.components.auth

import com.valraren.tda.components.auth.repository.AssociateBookingsRepository
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.data.network.base.NetworkApi

internal object RetrieveBookingModule {

    fun provideAssociateBookingsRepository(): AssociateBookingsRepository {
        return AssociateBookingsRepository(
            tdaApi = NetworkApi.getApi(),
            countryProvider = CountryModule.getCountryProvider()
        )
    }
}
