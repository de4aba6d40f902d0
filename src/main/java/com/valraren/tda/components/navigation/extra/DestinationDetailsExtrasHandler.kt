/*
 * Builds a DestinationDetailsFragmentExtras from four query parameters of a Uri: destinationId,
 * category, categoryDetail and toolbarTitle. Each field comes from the same inline block run
 * inside with(handler). The block reads the raw text through urlHelper, maps null or the literal
 * "null" to a null field, and otherwise keeps the text as a String. Whether a conversion failure
 * throws or yields null is decided by isDebug, which is read again for every field. The class
 * keeps no state beyond the handler it wraps.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import com.valraren.tda.components.destinationcontent.fragments.details.DestinationDetailsFragmentExtras

/**
 * handler supplies both the query lookup and the debug flag. This class only contributes the list
 * of keys and the fields they fill.
 */
class DestinationDetailsExtrasHandler(
    @JvmField val handler: GenericExtrasHandler
) {

    /**
     * uri is nullable and is handed unchanged to urlHelper.getQueryParamFromUri. A missing key, or the
     * literal "null", leaves that field null rather than failing the whole parse.
     */
    fun parseDestinationDetailsExtras(uri: Uri?): DestinationDetailsFragmentExtras {
        // Arguments are evaluated in the written order. In a debug build, a throw while reading
        // destinationId therefore skips category, categoryDetail and toolbarTitle.
        return DestinationDetailsFragmentExtras(
            destinationId = with(handler) {
                val value = urlHelper.getQueryParamFromUri(uri, "destinationId")
                // true makes a bad value throw with the key name, while false turns it into a null
                // field.
                val throwOnError = isDebug
                // a literal "null" counts as a missing parameter
                if (value == null || value == "null") {
                    // For ?destinationId=null&category=x, destinationId is null and category is
                    // "x". Only the exact lowercase text "null" is treated as missing.
                    null
                } else {
                    try {
                        // Because the subject is String::class, the first branch matches and the
                        // text is returned unchanged, so destinationId=7 gives the String "7".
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
                        // The rethrown exception's message carries both the key and the raw value
                        // that was read.
                        if (throwOnError) {
                            throw IllegalArgumentException(
                                "Param 'destinationId' with value '$value' is not of expected type ${String::class.java}"
                            )
                        }
                        // When isDebug is false, the field falls back to null and parsing
                        // continues with the next key.
                        null
                    }
                }
            },
            category = with(handler) {
                // category follows the same rules, so a value such as "beach" passes through as
                // that exact text.
                val value = urlHelper.getQueryParamFromUri(uri, "category")
                val throwOnError = isDebug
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
                                "Param 'category' with value '$value' is not of expected type ${String::class.java}"
                            )
                        }
                        null
                    }
                }
            },
            categoryDetails = with(handler) {
                // The key read here is categoryDetail, singular, while the field is
                // categoryDetails. A link using the plural key leaves the field null.
                val value = urlHelper.getQueryParamFromUri(uri, "categoryDetail")
                val throwOnError = isDebug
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
                                "Param 'categoryDetail' with value '$value' is not of expected type ${String::class.java}"
                            )
                        }
                        null
                    }
                }
            },
            toolbarTitle = with(handler) {
                // Any toolbarTitle text other than absent or "null" reaches the field unchanged,
                // including an empty string if urlHelper returns one.
                val value = urlHelper.getQueryParamFromUri(uri, "toolbarTitle")
                val throwOnError = isDebug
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
                                "Param 'toolbarTitle' with value '$value' is not of expected type ${String::class.java}"
                            )
                        }
                        null
                    }
                }
            },

            )
    }

}
