package com.valraren.tda.core.errors

import io.reactivex.Observable

/**
 * Interface to observe and consume error message.
 */
interface GlobalErrorObserver {
    /**
     * Provide error message as observable.
     *
     * @return observable of error message
     */
    fun observe(): Observable<DataError>
}
