/*
 * An Identifier that holds only a URL string; equality compares that URL.
 */
package com.valraren.tda.data.auth.marketresolver

data class GenericBookingIdentifier(val url: String): Identifier
