/*
 * Builds a CustomerAccountFragmentExtras from five query parameters of a Uri: email, regToken,
 * uid, uidSig and uidTimestamp. parseCustomerAccountExtras runs the same inline block once per
 * field inside with(generic), so urlHelper and isDebug are reached through the generic handler.
 * Each block reads the raw text and maps null or the literal "null" to a null field. Any other
 * text is kept as a String, and a conversion failure either throws or falls back to null depending
 * on isDebug. Besides generic, the class keeps no state, so repeated calls with any Uri are
 * independent.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import com.valraren.tda.components.auth.extras.CustomerAccountFragmentExtras

/**
 * generic is the only dependency: it provides both the query lookup and the debug flag. Replacing
 * it therefore changes both where values come from and whether bad values throw.
 */
class CustomerAccountExtrasHandler(
    @JvmField val generic: GenericExtrasHandler
) {

    /**
     * uri is nullable and is passed unchanged to urlHelper.getQueryParamFromUri for each key: email,
     * regToken, uid, uidSig and uidTimestamp. Keys are matched exactly as written, so renaming one
     * stops existing links from filling that field.
     */
    fun parseCustomerAccountExtras(uri: Uri?): CustomerAccountFragmentExtras {
        // The named arguments are evaluated top to bottom. When isDebug is true, a throw while
        // reading an earlier field skips the later lookups, and no extras object is returned.
        return CustomerAccountFragmentExtras(
            email = with(generic) {
                // Because this is inside with(generic), urlHelper and isDebug resolve against
                // generic, and the last expression of the block becomes the email field.
                val value = urlHelper.getQueryParamFromUri(uri, "email")
                // Picks the failure policy for this field: true rethrows with the key name, false
                // turns the failure into a null field.
                val throwOnError = isDebug
                // a literal "null" counts as a missing parameter
                if (value == null || value == "null") {
                    // For ?email=null the field becomes null. The comparison is exact and
                    // case-sensitive, so "NULL", or an empty string if urlHelper returns one, is
                    // kept as text.
                    null
                } else {
                    try {
                        // The subject is String::class, so the String branch matches first and the
                        // raw text is returned unchanged. For example, uid=42 yields the String
                        // "42", not a number.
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
                        // On a conversion failure in a debug build, the new exception names the
                        // key 'email' and the raw value, which makes the offending link easy to
                        // identify.
                        if (throwOnError) {
                            throw IllegalArgumentException(
                                "Param 'email' with value '$value' is not of expected type ${String::class.java}"
                            )
                        }
                        // Returning null here lets the remaining fields still be parsed when
                        // isDebug is false.
                        null
                    }
                }
            },
            registrationToken = with(generic) {
                // The key is regToken but the field is registrationToken, so links must use the
                // short key or this field stays null.
                val value = urlHelper.getQueryParamFromUri(uri, "regToken")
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
                                "Param 'regToken' with value '$value' is not of expected type ${String::class.java}"
                            )
                        }
                        null
                    }
                }
            },
            uid = with(generic) {
                // uid follows the same rules as email: an absent or "null" value gives null, and
                // any other text is kept exactly as received.
                val value = urlHelper.getQueryParamFromUri(uri, "uid")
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
                                "Param 'uid' with value '$value' is not of expected type ${String::class.java}"
                            )
                        }
                        null
                    }
                }
            },
            uidSignature = with(generic) {
                // The key is uidSig, which fills the uidSignature field. The key is matched
                // exactly as written.
                val value = urlHelper.getQueryParamFromUri(uri, "uidSig")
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
                                "Param 'uidSig' with value '$value' is not of expected type ${String::class.java}"
                            )
                        }
                        null
                    }
                }
            },
            uidTimestamp = with(generic) {
                // uidTimestamp is kept as text, so a value such as 1700 reaches the extras as the
                // String "1700" rather than as a parsed number.
                val value = urlHelper.getQueryParamFromUri(uri, "uidTimestamp")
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
                                "Param 'uidTimestamp' with value '$value' is not of expected type ${String::class.java}"
                            )
                        }
                        null
                    }
                }
            },
        )
    }
}
