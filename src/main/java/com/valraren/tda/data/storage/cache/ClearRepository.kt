/*
 * Declares one deferred operation that wipes stored app data.
 */
package com.valraren.tda.data.storage.cache

import io.reactivex.Completable

interface ClearRepository {
    fun clear(): Completable
}
