/*
 * An error-resume function that ignores the error it receives and returns a Single failing with
 * the error captured when it was constructed.
 */
package com.valraren.tda.data.network.retry

import com.valraren.tda.data.auth.ReAuthenticationResult
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class OriginalErrorReturner(
    private val originalError: Throwable,
) : Function<Throwable, SingleSource<out ReAuthenticationResult>> {

    override fun apply(error: Throwable): SingleSource<out ReAuthenticationResult> {
        return Single.error(originalError)
    }

}
