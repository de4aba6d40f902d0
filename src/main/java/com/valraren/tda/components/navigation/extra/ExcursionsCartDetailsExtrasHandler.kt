/*
 * Builds the extras for the excursions cart details screen from the cartId and totalPrice query
 * parameters of a navigation Uri. Each parameter is read through the generic handler's URL helper
 * and parsed on its own by the same steps: missing or literal "null" text gives null, and any
 * other text goes through a conversion fixed to String. The debug flag is read from the generic
 * handler once per parameter and decides whether a conversion failure throws or yields null. One
 * parameter being absent does not stop the other from being read.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import com.valraren.tda.components.excursions.fragments.cart.ExcursionsCartDetailsFragmentExtras
import kotlin.reflect.KClass

class ExcursionsCartDetailsExtrasHandler(private val handler: GenericExtrasHandler) {

    fun parseCartDetailsExtras(uri: Uri?): ExcursionsCartDetailsFragmentExtras {
        val rawCartId: String? = handler.urlHelper.getQueryParamFromUri(uri, "cartId")
        val isDebugCartId = handler.isDebug
        // Converts the raw parameter to the expected type; a mismatch throws only in debug builds
        val cartId: String? = if (rawCartId == null || rawCartId == "null") {
            // "?cartId=null" and a URL with no cartId both end up here with a null cartId.
            null
        } else {
            try {
                val type: KClass<*> = String::class
                when (type) {
                    // With the type fixed to String, the raw text is kept as is: "C-7" gives
                    // cartId "C-7".
                    String::class -> rawCartId
                    Int::class -> rawCartId.toInt() as? String
                    Long::class -> rawCartId.toLong() as? String
                    Boolean::class -> rawCartId.toBoolean() as? String
                    Double::class -> rawCartId.toDouble() as? String
                    Float::class -> rawCartId.toFloat() as? String
                    else -> {
                        if (isDebugCartId) {
                            throw UnsupportedOperationException("Type '" + String::class.java.simpleName + "' not supported")
                        }
                        null
                    }
                }
            } catch (e: IllegalArgumentException) {
                // In debug builds the exception is rethrown with the parameter name and raw value;
                // otherwise it is swallowed and cartId becomes null.
                if (isDebugCartId) {
                    throw IllegalArgumentException(
                        "Param 'cartId' with value '" + rawCartId + "' is not of expected type " + String::class.java.toString()
                    )
                }
                null
            }
        }
        // totalPrice is kept as text rather than parsed as a number, so "149.90" reaches the
        // extras unchanged.
        val rawTotalPrice: String? = handler.urlHelper.getQueryParamFromUri(uri, "totalPrice")
        val isDebugTotalPrice = handler.isDebug
        // As with cartId, the literal text "null" counts as absent.
        val totalPrice: String? = if (rawTotalPrice == null || rawTotalPrice == "null") {
            null
        } else {
            try {
                val type: KClass<*> = String::class
                when (type) {
                    String::class -> rawTotalPrice
                    Int::class -> rawTotalPrice.toInt() as? String
                    Long::class -> rawTotalPrice.toLong() as? String
                    Boolean::class -> rawTotalPrice.toBoolean() as? String
                    Double::class -> rawTotalPrice.toDouble() as? String
                    Float::class -> rawTotalPrice.toFloat() as? String
                    else -> {
                        if (isDebugTotalPrice) {
                            throw UnsupportedOperationException("Type '" + String::class.java.simpleName + "' not supported")
                        }
                        null
                    }
                }
            } catch (e: IllegalArgumentException) {
                if (isDebugTotalPrice) {
                    throw IllegalArgumentException(
                        "Param 'totalPrice' with value '" + rawTotalPrice + "' is not of expected type " + String::class.java.toString()
                    )
                }
                // Outside debug builds a failed conversion leaves totalPrice null, and cartId is
                // still passed through.
                null
            }
        }
        // Either field may be null here, independently of the other.
        return ExcursionsCartDetailsFragmentExtras(
            cartId = cartId,
            totalPrice = totalPrice
        )
    }
}
