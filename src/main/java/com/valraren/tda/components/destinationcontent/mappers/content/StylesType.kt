/*
 * Resolves a style string to a StylesType by exact constant name, then to the integer code used as
 * the carousel style.
 */
package com.valraren.tda.components.destinationcontent.mappers.content

enum class StylesType {
    SMALL_IMAGE, GRID;

    companion object {

        // Unknown styles fall back to SMALL_IMAGE
        fun findByStyle(style: String): StylesType =
            values().firstOrNull { styleType -> styleType.name == style } ?: SMALL_IMAGE

        /**
         * For example, "GRID" gives 7, while "grid" gives 6 through the fallback.
         */
        fun styleCode(style: String): Int =
            when (findByStyle(style)) {
                SMALL_IMAGE -> 6
                GRID -> 7
            }
    }
}
