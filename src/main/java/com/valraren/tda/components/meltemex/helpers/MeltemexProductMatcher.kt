/*
 * Tells whether a holder code names a restricted ticket type by testing it against
 * case-insensitive whole-word patterns.
 */
package com.valraren.tda.components.meltemex.helpers

import java.util.regex.Pattern

object MeltemexProductMatcher {
    // Codes naming a child, infant or toddler ticket, in any case
    private val patterns by lazy {
        listOf(
            Pattern.compile(".*\\bchild\\b.*", Pattern.CASE_INSENSITIVE),
            Pattern.compile(".*\\binfant\\b.*", Pattern.CASE_INSENSITIVE),
            Pattern.compile(".*\\btoddler\\b.*", Pattern.CASE_INSENSITIVE),
        )
    }

    /**
     * True if any pattern matches. "Senior Child" matches, but "CHILDREN" and "ADULT_CHILD" do
     * not, because the word must stand alone.
     */
    fun matchesRestrictedCode(holderCode: String): Boolean {
        return patterns.any { pattern ->
            pattern.matcher(holderCode).matches()
        }
    }
}
