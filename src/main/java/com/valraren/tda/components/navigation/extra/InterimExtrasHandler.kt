/*
 * Reads the interim screen's type, additional info and data from a navigation Uri's query
 * parameters, with the lookup delegated to GenericExtrasHandler's URL helper. Only the type is
 * marked required. In debug builds a missing type fails fast, while in other builds, and for the
 * other values, a missing parameter falls back to "".
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri

class InterimExtrasHandler(private val generic: GenericExtrasHandler) {

    /**
     * This parameter is required: with isDebug set, a missing "type" throws NullPointerException.
     * Without isDebug, a missing "type" returns "".
     */
    fun getType(uri: Uri): String = queryParameter<String>(uri, "type", required = true) ?: ""
    fun getAdditionalInfo(uri: Uri): String = queryParameter<String>(uri,"additionalInfo") ?: ""
    fun getData(uri: Uri): String = queryParameter<String>(uri, "data") ?: ""

    // Reads a query parameter and converts it to T; in strict mode bad values throw, otherwise they yield null.
    private inline fun <reified T : Any> queryParameter(uri: Uri, key: String, required: Boolean = false): T? {
        val value = generic.urlHelper.getQueryParamFromUri(uri, key)
        // This check runs before the "null" text check below. As a result, "?type=null" passes it
        // and still returns "", even in debug.
        if (generic.isDebug && required && value == null) {
            throw NullPointerException("Could not find query parameter with key '$key'")
        }
        val strict = generic.isDebug
        if (value == null || value == "null") return null
        return try {
            when (T::class) {
                String::class -> value as? T
                Int::class -> value.toInt() as? T
                Long::class -> value.toLong() as? T
                Boolean::class -> value.toBoolean() as? T
                Double::class -> value.toDouble() as? T
                Float::class -> value.toFloat() as? T
                else -> {
                    if (strict) {
                        throw UnsupportedOperationException("Type '${T::class.java.simpleName}' not supported")
                    }
                    null
                }
            }
        } catch (e: IllegalArgumentException) {
            if (strict) {
                throw IllegalArgumentException(
                    "Param '$key' with value '$value' is not of expected type ${T::class.java}"
                )
            }
            null
        }
    }
}
