/*
 * Contract for closing open dialogs and counting base-type screens held by a fragment manager.
 */
package com.valraren.tda.compkit.modalscreens

interface ModalScreenManager {
    fun dismissDialogs()

    fun countBaseFragments(): Int
}
