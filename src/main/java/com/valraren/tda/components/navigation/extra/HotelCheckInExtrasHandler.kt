/*
 * Exposes hotel check-in values carried as query parameters of a navigation Uri. Each value is
 * read by name through the URL helper of GenericExtrasHandler and returned as a String. None of
 * the getters marks its parameter as required, so a missing parameter becomes "". A parameter
 * whose text is literally "null" also becomes "". The debug flag of GenericExtrasHandler switches
 * parsing into strict mode.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri

class HotelCheckInExtrasHandler(private val generic: GenericExtrasHandler) {

    fun getLeadPaxEmail(uri: Uri): String = queryParameter<String>(uri, "leadPaxEmail") ?: ""
    fun getLeadPaxLastName(uri: Uri): String = queryParameter<String>(uri, "leadPaxLastName") ?: ""
    fun getArrivalDate(uri: Uri): String = queryParameter<String>(uri, "arrivalDate") ?: ""
    fun getBookingId(uri: Uri): String = queryParameter<String>(uri, "bookingId") ?: ""
    /**
     * The key is spelled "paxID", which differs in case from the method name. It is passed to the
     * helper exactly as written.
     */
    fun getPaxId(uri: Uri): String = queryParameter<String>(uri, "paxID") ?: ""
    fun getCmdId(uri: Uri): String = queryParameter<String>(uri, "cmdId") ?: ""

    // Reads a query parameter and converts it to T; in strict mode bad values throw, otherwise they yield null.
    private inline fun <reified T : Any> queryParameter(uri: Uri, key: String, required: Boolean = false): T? {
        val value = generic.urlHelper.getQueryParamFromUri(uri, key)
        if (generic.isDebug && required && value == null) {
            throw NullPointerException("Could not find query parameter with key '$key'")
        }
        val strict = generic.isDebug
        // The literal text "null" is treated like an absent parameter. For example,
        // "?bookingId=null" makes getBookingId return "" rather than the string "null".
        if (value == null || value == "null") return null
        return try {
            when (T::class) {
                // For String the raw text is returned unchanged, so this branch cannot throw for
                // any of the getters above.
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
