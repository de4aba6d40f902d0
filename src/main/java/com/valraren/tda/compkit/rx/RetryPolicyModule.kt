package com.valraren.tda.compkit.rx

import io.reactivex.schedulers.Schedulers

object RetryPolicyModule {

    /**
     * Creates a RetryPolicy object to configure how retries will be done.
     *
     * @return a fully functional default RetryPolicy object
     * @see RetryPolicy
     */
    fun <T> createDefaultPolicy(): RetryPolicy<T> {
        // Only Retryable errors that allow it are retried, 5 seconds apart, at most twice with a
        // limit of 3.
        return RetryPolicy(
                3, /* retry count */
                false,
                5,
                scheduler = Schedulers.computation()
        )
    }

    /**
     * Retry policy that retries all errors
     * */
    fun <T> createRetryAllPolicy(): RetryPolicy<T> {
        // Any error is retried, 15 seconds apart, under the same limit.
        return RetryPolicy(
            3, /* retry count */
            true,
            15,
            scheduler = Schedulers.computation()
        )
    }
}
