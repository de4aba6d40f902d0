/*
 * Builds ShortListFragmentExtras from a navigation Uri by reading an optional "type" string and an
 * optional "showTabs" flag. Both values are fetched through GenericExtrasHandler's URL helper. A
 * value that is absent, or whose text is "null", is passed to the extras as null.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri

import com.valraren.tda.components.shortlist.fragments.ShortListFragmentExtras

class ShortListExtrasHandler(private val handler: GenericExtrasHandler) {

    fun getExtras(uri: Uri): ShortListFragmentExtras {
        val type = queryParameter<String>(uri, "type")
        val showTabsKey = "showTabs"
        // showTabs is parsed with toBoolean. "true" in any letter case gives true, and any other
        // text, such as "1" or "yes", gives false. A missing or "null" value gives null.
        val showTabsValue = queryParameter<Boolean>(uri, showTabsKey)

        return ShortListFragmentExtras(
            type,
            showTabsValue
        )
    }

    // Reads a query parameter and converts it to T; in strict mode bad values throw, otherwise they yield null.
    private inline fun <reified T : Any> queryParameter(uri: Uri, key: String, required: Boolean = false): T? {
        val value = handler.urlHelper.getQueryParamFromUri(uri, key)
        if (handler.isDebug && required && value == null) {
            throw NullPointerException("Could not find query parameter with key '$key'")
        }
        val strict = handler.isDebug
        if (value == null || value == "null") return null
        return try {
            when (T::class) {
                String::class -> value as? T
                Int::class -> value.toInt() as? T
                Long::class -> value.toLong() as? T
                // toBoolean never throws, so a malformed showTabs value cannot reach the catch
                // below, even in strict mode.
                Boolean::class -> value.toBoolean() as? T
                Double::class -> value.toDouble() as? T
                Float::class -> value.toFloat() as? T
                else -> {
                    if (strict) {
                        // UnsupportedOperationException is not an IllegalArgumentException. In
                        // strict mode it therefore escapes the catch below and reaches the caller
                        // of getExtras.
                        throw UnsupportedOperationException("Type '${T::class.java.simpleName}' not supported")
                    }
                    null
                }
            }
        } catch (e: IllegalArgumentException) {
            if (strict) {
                throw IllegalArgumentException(
                    "Param '$key' with value '$value' is not of expected type ${T::class.java}"
                )
            }
            null
        }
    }
}
