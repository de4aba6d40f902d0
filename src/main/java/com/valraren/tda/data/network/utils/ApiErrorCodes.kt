/*
 * Holds one shared numeric API error code as a read-only property.
 */
package com.valraren.tda.data.network.utils

@Suppress("MagicNumber")
object ApiErrorCodes {
    val errorCode = 10010
}
