/*
 * A single shared Identifier value that carries no data.
 */
package com.valraren.tda.data.auth.marketresolver

object BookingList : Identifier
