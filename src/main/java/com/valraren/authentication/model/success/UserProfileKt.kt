/*
 * Joins non-blank strings into a StringBuilder, one per line.
 */
@file:JvmName("UserProfileKt")

package com.valraren.authentication.model.success

fun StringBuilder.appendNewLineIfNotEmpty(item: String): StringBuilder {
    return takeIf {
        item.isNotBlank()
    }
        ?.apply {
            // A newline goes only between items: "a" then "b" gives "a\nb".
            if (isNotEmpty()) {
                append("\n$item")
            } else {
                append(item)
            }
        }
        ?: this
}
