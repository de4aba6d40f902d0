package com.valraren.tda.compkit.rx

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Implementation of the RxJava retry operator.
 * For use when there is a need for a specific strategy that decides which errors should be retried and under which circumstances.
 */
class RetryPolicy<T>(private val maxAllowedRetries: Int,
                     private val retryAllErrors: Boolean,
                     private val delayBetweenRetriesInSeconds: Int,
                     private val scheduler: Scheduler = Schedulers.computation()
) : SingleTransformer<T, T> {

    override fun apply(upstream: Single<T>): Single<T> {
        return upstream.retryWhen(createRetryWhenHandler())
    }

    /**
     * Decides if an error is retry-able: it has to be a [Retryable] that allows the retry.
     *
     * @param error The error occurred while executing the upstream source logic
     * @return true if the error should be retried, false otherwise
     */
    fun isRetryable(error: Throwable): Boolean {
        // Only errors implementing Retryable qualify here; retryAllErrors bypasses this check.
        return error is Retryable && error.shouldRetry()
    }

    /**
     * Builds the retryWhen handler: allowed errors are retried after the configured delay
     * until the retry limit is reached, any other error is passed on.
     */
    fun createRetryWhenHandler(): (Flowable<Throwable>) -> Flowable<Long> {
        return { errors: Flowable<Throwable> ->
            val retryCount = AtomicLong()
            errors.flatMap { error: Throwable ->
                val retryInSeconds = delayBetweenRetriesInSeconds.toLong()
                // `or` and `and` do not short-circuit, so the counter grows on every error,
                // retryable or not. With maxAllowedRetries = 3, the first two errors are retried
                // and the third is emitted.
                if (isRetryable(error)
                        .or(retryAllErrors)
                        .and(retryCount.incrementAndGet() < maxAllowedRetries))
                    // The value only triggers a resubscription, after the delay on the given
                    // scheduler.
                    Flowable.just(retryCount.get())
                        .delay(retryInSeconds, TimeUnit.SECONDS, scheduler)
                else {
                    // Emitting the error ends retrying and passes it downstream.
                    Flowable.error(error)
                }
            }
        }
    }
}
