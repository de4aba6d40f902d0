/*
 * Immutable value holding four padding sizes, one for each side.
 */
package com.valraren.tda.compkit.extensions

data class InitialPadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
