/*
 * Callback that receives the integer id of a map item the user selected.
 */
package com.valraren.tda.compkit.ui.map

interface MapListener {
    fun onItemSelected(id: Int)
}
