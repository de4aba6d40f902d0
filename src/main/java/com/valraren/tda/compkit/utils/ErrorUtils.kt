/*
 * Turns a network error or a bare status code into a message for the user. Fixed cases use string
 * resources, and service titles go through translation lookup.
 */
package com.valraren.tda.compkit.utils

import com.valraren.tda.R
import com.valraren.tda.core.errors.BaseNetworkError
import com.valraren.tda.core.resources.StringProvider
import kotlin.jvm.JvmOverloads

class ErrorUtils(
    val stringProvider: StringProvider
) {
    /**
     * An empty title falls back to the generic unknown-error title; any other value is used as a
     * translation key.
     */
    fun resolveTitle(title: String): String = if (title.isEmpty()) {
        stringProvider.getString(R.string.core_error_unknown_title)
    } else {
        stringProvider.getTranslation(translationKey = title)
    }

    /**
     * The status comes from networkError when it is present, otherwise from errorStatus. -1 or 404
     * give the connection text, 503 resolves the error's title, and null or any other status gives
     * the generic body.
     */
    @JvmOverloads
    fun messageForError(networkError: BaseNetworkError? = null, errorStatus: Int? = null): String =
        when (if (networkError != null) networkError.status else errorStatus) {
            // connection error or not found
            -1, 404 -> stringProvider.getString(R.string.core_error_connection_body)
            // service unavailable
            503 -> resolveTitle(networkError?.title ?: "")
            else -> stringProvider.getString(R.string.core_error_unknown_body)
        }

    fun messageForStatus(errorStatus: Int): String = messageForError(errorStatus = errorStatus)
}
