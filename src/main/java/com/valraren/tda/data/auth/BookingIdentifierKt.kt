/*
 * A null identifier counts as empty; otherwise it is not empty when either field is non-empty.
 */
package com.valraren.tda.data.auth

fun BookingIdentifier?.isNotEmpty(): Boolean = this?.isEmpty()?.not() ?: false
