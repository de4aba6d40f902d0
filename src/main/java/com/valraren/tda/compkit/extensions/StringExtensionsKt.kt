/*
 * Adds null-tolerant String helpers for URI parsing, case-insensitive comparison, URL matching and
 * substring checks.
 */
package com.valraren.tda.compkit.extensions

import android.net.Uri
import android.util.Patterns

fun String?.toUriOrNull(): Uri? = if (isNullOrEmpty()) null else Uri.parse(this)
/**
 * Two nulls compare as equal, while null and any non-null string do not.
 */
infix fun String?.equalsIgnoreCase(other: String?): Boolean = this.equals(
    other = other,
    ignoreCase = true
)

fun String.isAnyOf(list: List<String>): Boolean {
    return this in list
}

/**
 * The whole string must match WEB_URL, not just a part of it.
 */
val String.isUrl get() = Patterns.WEB_URL.matcher(this).matches()
fun String.orNullIfEmpty(): String? = takeIf { it.isNotEmpty() }


/**
 * Returns whether or not this string contains any of the given substrings.
 */
fun String?.containsAny(vararg subStrings: String): Boolean {
    // With no substrings the result is false. An empty substring makes any non-null receiver
    // return true.
    if (this == null) return false
    subStrings.forEach { subString ->
        if (this.contains(subString)) return true
    }
    return false
}
