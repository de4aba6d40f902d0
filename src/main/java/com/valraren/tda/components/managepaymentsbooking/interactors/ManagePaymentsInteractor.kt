/*
 * Fetches payments for a booking reference through `ManagePaymentsRepository` and returns its
 * `Single` unchanged, with no scheduling, mapping or error handling here.
 */
package com.valraren.tda.components.managepaymentsbooking.interactors

import com.valraren.network.models.response.booking.manage.ManagePaymentResponse
import com.valraren.tda.components.managepaymentsbooking.repository.ManagePaymentsRepository
import io.reactivex.Single

internal class ManagePaymentsInteractor(
    private val paymentsRepository: ManagePaymentsRepository
) {
    fun fetchPayments(bookingRef: String): Single<ManagePaymentResponse> =
        paymentsRepository.fetchPayments(
            bookingRef
        )
}
