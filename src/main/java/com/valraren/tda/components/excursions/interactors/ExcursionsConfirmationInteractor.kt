/*
 * Stores a booked excursion and marks excursions as the selected booking type, both inside one
 * Completable.
 */
package com.valraren.tda.components.excursions.interactors

import com.valraren.tda.components.retrievebooking.interactor.BookingType
import com.valraren.tda.data.storage.cache.preferencces.SelectedBookingPrefs
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsDao
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity
import io.reactivex.Completable

class ExcursionsConfirmationInteractor constructor(
    private val bookedExcursionsDao: BookedExcursionsDao,
    private val selectedBookingPrefs: SelectedBookingPrefs,
) {
    fun saveBookedExcursion(bookedExcursionsEntity: BookedExcursionsEntity): Completable {
        // Nothing runs until subscription; the insert happens before the preference write, and if
        // it throws, the preference stays unchanged and the error reaches the subscriber.
        return Completable.create {
            bookedExcursionsDao.insert(bookedExcursionsEntity)
            selectedBookingPrefs.setSelectedBooking(BookingType.Excursion)
            it.onComplete()
        }
    }
}
