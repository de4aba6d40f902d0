package com.valraren.tda.components.shortlist

/**
 * Kind of items a shortlist holds, matched by its type name.
 * */
enum class ShortlistType(val typeName: String) {
    Holidays("holidays"),
    Excursions("excursions");

    companion object {
        fun fromTypeName(typeName: String): ShortlistType {
            // Matching ignores case, so "HOLIDAYS" gives Holidays; an unknown name throws
            // NoSuchElementException.
            return values().first {
                it.typeName.equals(typeName, ignoreCase = true)
            }
        }
    }
}
