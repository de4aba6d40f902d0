/*
 * Storage contract for booked excursions: Single queries for presence and the full list, and
 * Completable writes for saving and for deleting by order UUID or by reference.
 */
package com.valraren.tda.components.excursions.repository

import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity
import io.reactivex.Completable
import io.reactivex.Single

interface BookedExcursionsRepository {
    fun hasBookedExcursions(): Single<Boolean>
    fun deleteByOrderUuid(excursionOrderUUID: String): Completable
    fun deleteByReference(reference: String): Completable
    fun saveBookedExcursion(bookedExcursionsEntity: BookedExcursionsEntity): Completable
    fun getBookedExcursions(): Single<List<BookedExcursionsEntity>>
}
