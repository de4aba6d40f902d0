/*
 * Describes a call to action by title, target, style and optional parameters.
 */
package com.valraren.tda.components.flight.model.inner

data class Cta(
    val title: String,
    val target: String,
    val style: CtaStyles,
    val params: Map<String, String>?,
) {
    enum class CtaStyles {
        PRIMARY,
        SECONDARY,
        TERTIARY,
        UNKNOWN;

        companion object {
            /**
             * Matches exact, case-sensitive names, so "primary" or any unknown string returns
             * UNKNOWN.
             */
            fun fromName(
                style: String,
            ): CtaStyles {
                val type: CtaStyles? = entries.toTypedArray().find { it.name == style }
                return type ?: UNKNOWN
            }
        }
    }
}
