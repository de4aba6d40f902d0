/*
 * Reads the cartId query parameter from a navigation Uri and wraps it in the extras for the
 * excursion discount dialog. The raw text comes from the generic handler's URL helper and is
 * treated as absent when it is missing or is the literal text "null". Otherwise it passes through
 * a conversion step fixed to String, and the handler's debug flag decides whether a failure throws
 * or yields a null cartId.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import com.valraren.tda.components.excursions.fragments.discount.ExcursionConfigDiscountDialogExtras
import kotlin.reflect.KClass

class ExcursionDiscountExtasHandler(private val handler: GenericExtrasHandler) {

    fun parseDiscountExtras(uri: Uri?): ExcursionConfigDiscountDialogExtras {
        val rawCartId: String? = handler.urlHelper.getQueryParamFromUri(uri, "cartId")
        val isDebug = handler.isDebug
        // Converts the raw parameter to the expected type; a mismatch throws only in debug builds
        val cartId: String? = if (rawCartId == null || rawCartId == "null") {
            // A missing parameter and the literal text "null" both give null, so "?cartId=null"
            // acts like no cartId at all.
            null
        } else {
            try {
                val type: KClass<*> = String::class
                when (type) {
                    // The target type is fixed to String, so this branch returns the raw text
                    // unchanged: "A12" stays "A12".
                    String::class -> rawCartId
                    Int::class -> rawCartId.toInt() as? String
                    Long::class -> rawCartId.toLong() as? String
                    Boolean::class -> rawCartId.toBoolean() as? String
                    Double::class -> rawCartId.toDouble() as? String
                    Float::class -> rawCartId.toFloat() as? String
                    else -> {
                        if (isDebug) {
                            throw UnsupportedOperationException("Type '" + String::class.java.simpleName + "' not supported")
                        }
                        null
                    }
                }
            } catch (e: IllegalArgumentException) {
                if (isDebug) {
                    throw IllegalArgumentException(
                        "Param 'cartId' with value '" + rawCartId + "' is not of expected type " + String::class.java.toString()
                    )
                }
                null
            }
        }
        return ExcursionConfigDiscountDialogExtras(
            cartId = cartId
        )
    }
}
