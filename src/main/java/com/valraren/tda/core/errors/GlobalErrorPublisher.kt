package com.valraren.tda.core.errors

/**
 * Interface to provide error message.
 *
 */
interface GlobalErrorPublisher {
    /**
     * Set value to error message.
     *
     * @param errorMessageId Error message.
     */
    fun publish(errorMessageId: DataError)
}
