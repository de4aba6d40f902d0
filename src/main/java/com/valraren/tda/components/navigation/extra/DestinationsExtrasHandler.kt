/*
 * Builds a DestinationFragmentExtras that holds only destinationId, read from a Uri's query string
 * through urlHelper in the with(handler) block. The value goes through the same steps as in the
 * other extras handlers: null or the literal "null" gives a null field, and other text is kept as
 * a String. A conversion failure throws only when isDebug is true.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import com.valraren.tda.components.destinationcontent.fragments.content.DestinationFragmentExtras

class DestinationsExtrasHandler(
    @JvmField val handler: GenericExtrasHandler
) {
    /**
     * uri may be null and is handed to urlHelper unchanged. A link such as ?destinationId=12
     * yields the String "12".
     */
    fun parseDestinationExtras(uri: Uri?): DestinationFragmentExtras {
        return DestinationFragmentExtras(
            destinationId = with(handler) {
                val value = urlHelper.getQueryParamFromUri(uri, "destinationId")
                val throwOnError = isDebug
                // a literal "null" counts as a missing parameter
                if (value == null || value == "null") {
                    null
                } else {
                    try {
                        when (String::class) {
                            String::class -> value as? String
                            Int::class -> value.toInt() as? String
                            Long::class -> value.toLong() as? String
                            Boolean::class -> value.toBoolean() as? String
                            Double::class -> value.toDouble() as? String
                            Float::class -> value.toFloat() as? String
                            else -> {
                                if (throwOnError) {
                                    throw UnsupportedOperationException(
                                        "Type '${String::class.java.simpleName}' not supported"
                                    )
                                }
                                null
                            }
                        }
                    } catch (e: IllegalArgumentException) {
                        if (throwOnError) {
                            throw IllegalArgumentException(
                                "Param 'destinationId' with value '$value' is not of expected type ${String::class.java}"
                            )
                        }
                        // When isDebug is false, a failure here yields a null destinationId
                        // instead of an exception.
                        null
                    }
                }
            }
        )
    }
}
