/*
 * Null-aware max and min of two comparables: a null side yields the other, two nulls yield null,
 * and ties return b.
 */
package com.valraren.tda.compkit.extensions

fun <T : Comparable<T>> maxNullable(a: T?, b: T?) = when {
    a == null && b == null -> null
    a == null && b != null -> b
    a != null && b == null -> a
    a != null && b != null && a > b -> a
    else -> b
}

fun <T : Comparable<T>> minNullable(a: T?, b: T?) = when {
    a == null && b == null -> null
    a == null && b != null -> b
    a != null && b == null -> a
    a != null && b != null && a < b -> a
    else -> b
}
