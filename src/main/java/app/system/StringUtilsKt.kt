@file:JvmName("StringUtilsKt")
@file:OptIn(ExperimentalContracts::class)

package app.system

import android.annotation.SuppressLint
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

object StringUtils {

    @JvmStatic
    @SuppressLint("DefaultLocale")
    /**
     * Capitalize a string
     *
     * @return Capitalized String
     */
    fun capitalize(word: String?): String? {
        // Only the first character changes. Null and empty input come back unchanged.
        return if (word != null && word.isNotEmpty()) word.capitalize() else word
    }

    /** Returns the text between the first '+' and the last ')', or an empty string */
    @JvmStatic
    fun extractSegment(inputText: String?): String {
        return if (inputText != null && inputText.isNotEmpty()) {
            // Example: "(+44)" gives "44". With no '+', extraction starts at index 0. Without a ')'
            // after the '+', the result is empty.
            val start = inputText.indexOf("+") + 1
            val end = inputText.lastIndexOf(")")
            if (end >= start) inputText.substring(start, end) else ""
        } else ""
    }

    @JvmStatic
    fun anyBlank(vararg strings: String?): Boolean {
        // Whitespace-only strings do not count as blank. With no arguments the result is false.
        return strings.any { it.isNullOrEmpty() }
    }

    /**
     * Tells if a string is null or empty
     *
     * @param str the string to be tested
     *
     * @return true if string null or empty
     */
    @JvmStatic
    fun isNullOrEmpty(str: CharSequence?): Boolean {
        return str == null || str.isEmpty()
    }

    @JvmStatic
    fun joinWith(separator: String, strings: List<String>): String = strings.joinToString(separator)

    /** Adds the https prefix to a URL */
    @JvmStatic
    fun ensureHttpPrefix(string: String?): String {
        if (string == null || string.isEmpty()) return ""
        return if (string.startsWith("http://") || string.startsWith("https://")) string else "https://$string"
    }

    /**
     * In case the string is null or empty, it returns a default value
     *
     * @param replaceWith string to return if toReplace is null or empty
     * @return toReplace, or replaceWith if toReplace is null or empty
     */
    @JvmStatic
    fun orDefault(toReplace: String?, replaceWith: String): String {
        return if (toReplace == null || toReplace.isEmpty()) replaceWith else toReplace
    }

    /**
     * In case the string is null, it returns an empty string
     *
     * @return a non-null String
     */
    @JvmStatic
    fun nullToEmpty(value: String?): String {
        return value ?: ""
    }
}

/*
 * The same helpers as top-level functions, the form most callers import.
 */

fun capitalize(word: String?): String? = StringUtils.capitalize(word)

fun extractSegment(inputText: String?): String = StringUtils.extractSegment(inputText)

fun anyBlank(vararg strings: String?): Boolean = StringUtils.anyBlank(*strings)

fun String?.anyBlank(vararg others: String?): Boolean = StringUtils.anyBlank(this, *others)

fun CharSequence?.isNullOrEmpty(): Boolean {
    contract { returns(false) implies (this@isNullOrEmpty != null) }
    return StringUtils.isNullOrEmpty(this)
}

fun joinWith(separator: String, strings: List<String>): String = StringUtils.joinWith(separator, strings)

fun ensureHttpPrefix(string: String?): String = StringUtils.ensureHttpPrefix(string)

fun String?.orDefault(replaceWith: String): String = StringUtils.orDefault(this, replaceWith)

fun <T> T?.orDefault(default: T): T = this ?: default

fun String?.nullToEmpty(): String = StringUtils.nullToEmpty(this)
