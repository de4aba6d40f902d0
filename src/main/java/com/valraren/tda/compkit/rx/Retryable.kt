package com.valraren.tda.compkit.rx

/**
 * An error that tells [RetryPolicy] whether the failed call may be tried again.
 */
interface Retryable {
    fun shouldRetry(): Boolean
}
