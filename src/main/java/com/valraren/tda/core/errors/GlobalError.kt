package com.valraren.tda.core.errors

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

/**
 * This class is responsible for providing and consuming global error message.
 *
 */
object GlobalError : GlobalErrorPublisher, GlobalErrorObserver {

    /**
     * BehaviorRelay replays the latest error to each new subscriber; only the first
     * consumeMessageId call returns the id.
     */
    private val errorRelay = BehaviorRelay.create<DataError>()

    override fun publish(errorMessageId: DataError) {
        errorRelay.accept(errorMessageId)
    }

    override fun observe(): Observable<DataError> = errorRelay
}
