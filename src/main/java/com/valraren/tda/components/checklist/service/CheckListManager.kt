package com.valraren.tda.components.checklist.service

import com.valraren.tda.components.checklist.repository.ChecklistRepository
import com.valraren.tda.data.auth.BookingProvider
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/**
 * Checklist manager which fetch and store locally checklist items.
 *
 * @property checklistRepository Local checklist source.
 */
class CheckListManager internal constructor(
    private val checklistRepository: ChecklistRepository,
    private val bookingProvider: BookingProvider
) {

    /**
     * Method which checks if checklists for the selected booking already exist;
     * if not, fetches the default checklists into the local checklist store.
     */
    fun refreshChecklist(): Completable =
        bookingProvider.getSelectedBooking()?.reservationCode?.let { reservationCode ->
            checklistRepository.getChecklistCount(reservationCode)
                .flatMapCompletable(DefaultCountFunction(reservationCode))
        } ?: Completable.complete()

    /**
     * Inner class so it can reach checklistRepository; reservationCode is captured per refresh
     * call.
     */
    private inner class DefaultCountFunction(private val reservationCode: String) :
        Function<Int, CompletableSource> {
        // Any count of zero or below counts as no stored checklists, so defaults are fetched. A
        // positive count completes without fetching, which keeps existing checklists untouched.
        override fun apply(defaultChecklistCount: Int): CompletableSource =
            if (defaultChecklistCount <= 0) {
                checklistRepository.fetchDefaultChecklists(reservationCode)
            } else {
                Completable.complete()
            }
    }
}
