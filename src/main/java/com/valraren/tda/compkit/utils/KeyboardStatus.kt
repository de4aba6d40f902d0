/*
 * The keyboard's two states: open or closed.
 */
package com.valraren.tda.compkit.utils

enum class KeyboardStatus {
    OPEN,
    CLOSED
}
