/*
 * Classify a Throwable by the status and code of its NetworkError. networkErrorOrDefault turns
 * anything that is not a NetworkError into NetworkErrorModel.errorUnknown(), so the checks never
 * handle null.
 */
package com.valraren.tda.compkit.extensions

import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.data.models.error.NetworkErrorModel

fun Throwable.getAuthError(): AuthError? {
    return (this as? AuthException)?.authError
}

fun Throwable.isApiNoContent(): Boolean {
    return this is NetworkErrorModel && networkErrorOrDefault().status == 204
}

/**
 * Unlike the other checks, this one is not limited to NetworkErrorModel: any NetworkError with
 * status 403 and code 620 matches.
 */
fun Throwable.isBookingCanceledError(): Boolean {
    networkErrorOrDefault().apply {
        return status == 403
            && code == 620
    }
}

fun Throwable.isConnectionError(): Boolean {
    // A status of -1 marks a request that got no HTTP response.
    return this is NetworkErrorModel && networkErrorOrDefault().status == -1
}

fun Throwable.isServerError(): Boolean {
    if (this is NetworkErrorModel) {
        // Only these four statuses count; 501, for example, returns false.
        return when (networkErrorOrDefault().status) {
            504,
            502,
            500,
            503 -> true
            else -> false
        }
    }
    return false
}

fun Throwable.networkErrorOrDefault(): NetworkError =
    this as? NetworkError ?: NetworkErrorModel.errorUnknown()
