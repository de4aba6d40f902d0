package com.valraren.tda.core.interfaces

/**
 * Something that can give memory back when the system runs low (map views and their holders).
 */
interface HandlesLowMemory {
    fun onLowMemory()
}
