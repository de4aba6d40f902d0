/*
 * Declares running a body with a Dao receiver in a transaction, as a Completable or directly.
 */
package com.valraren.tda.data.storage.provider.room

import io.reactivex.Completable

interface Transactionable {

    fun runInTransactionRx(transactionBody: Dao.() -> Unit): Completable

    fun runInTransaction2(transactionBody: Dao.() -> Unit)
}
