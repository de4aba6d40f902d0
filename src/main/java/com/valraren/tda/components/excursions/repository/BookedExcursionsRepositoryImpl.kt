/*
 * Implements booked-excursion storage directly on the DAO, adding only error handling and deferred
 * execution.
 */
package com.valraren.tda.components.excursions.repository

import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsDao
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity
import io.reactivex.Completable
import io.reactivex.Single

class BookedExcursionsRepositoryImpl(
    val bookedExcursionsDao: BookedExcursionsDao,
) : BookedExcursionsRepository {
    /**
     * A DAO error becomes false, so this Single never fails.
     */
    override fun hasBookedExcursions(): Single<Boolean> {
        return bookedExcursionsDao.hasBookedExcursions()
            .onErrorReturn { false }
    }

    /**
     * The DAO Completable is returned as it is, so errors reach the caller, unlike
     * hasBookedExcursions.
     */
    override fun deleteByOrderUuid(excursionOrderUUID: String): Completable {
        return bookedExcursionsDao.deleteByOrderUuid(excursionOrderUUID)
    }

    override fun deleteByReference(reference: String): Completable {
        // fromAction defers the DAO call until subscription, runs it on the subscribing thread,
        // and turns any thrown exception into onError.
        return Completable.fromAction { bookedExcursionsDao.deleteByReference(reference) }
    }

    override fun saveBookedExcursion(bookedExcursionsEntity: BookedExcursionsEntity): Completable {
        // As with deleteByReference, the insert runs only when subscribed, and a thrown exception
        // becomes an error.
        return Completable.fromAction { bookedExcursionsDao.insert(bookedExcursionsEntity) }
    }

    override fun getBookedExcursions(): Single<List<BookedExcursionsEntity>> {
        return bookedExcursionsDao.getAllBookedExcursions()
    }
}
