/*
 * Adapts the holiday search repository to the PaxInteractor contract, so passenger data is saved
 * and loaded through that repository.
 */
package com.valraren.tda.components.search.holiday.interactors

import com.valraren.tda.components.pax.interactor.PaxInteractor
import com.valraren.tda.components.pax.model.PaxData
import com.valraren.tda.components.search.holiday.repository.HolidaySearchRepository
import com.valraren.tda.core.country.CountryProvider
import io.reactivex.Completable
import io.reactivex.Single

class HolidaySearchPaxInteractor(
    val holidaySearchRepository: HolidaySearchRepository,
    val countryProvider: CountryProvider
) : PaxInteractor {

    override fun persistPaxData(data: PaxData): Completable =
        holidaySearchRepository.savePassengers(data)

    /**
     * The country code is read from countryProvider each time this is called, so a later change of
     * country affects the next fetch.
     */
    override fun fetchPaxData(): Single<PaxData> =
        holidaySearchRepository.getPassengerData(countryProvider.getCountryCode())
}
