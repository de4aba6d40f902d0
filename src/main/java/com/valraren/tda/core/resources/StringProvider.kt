/*
 * Looks up strings, string arrays and typed arrays, and fills placeholders in the text it finds.
 * Resource-id lookups go through Sydalio using the context that ContextProvider currently returns,
 * or its resources. Key lookups go through localeConfig.translate. The pair-based methods then
 * pass the text to applyPlaceholders, which applies each key as a pattern in the order the pairs
 * are given.
 */
package com.valraren.tda.core.resources

import android.content.res.TypedArray
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.core.util.Pair
import app.core.system.providers.ContextProvider
import com.sydalio.android.Sydalio
import com.valraren.tda.core.locale.LocaleConfig

class StringProvider(
    private val contextProvider: ContextProvider,
    private val localeConfig: LocaleConfig
) {
    fun getStringWithArgList(
        @StringRes stringId: Int,
        args: List<Pair<String, String>>
    ): String = applyPlaceholders(getString(stringId), *args.toTypedArray())

    fun getStringWithPairs(
        @StringRes stringId: Int,
        vararg args: Pair<String, String>
    ): String = applyPlaceholders(getString(stringId), *args)

    /**
     * Uses the resources from the locale configuration rather than the current context, so the
     * text follows that configured locale.
     */
    fun getLocalizedString(@StringRes stringId: Int, vararg args: String?): String = Sydalio.getString(localeConfig.getResources(), stringId, *args)

    fun getStringByKey(key: String, vararg args: Pair<String, String>): String =
        applyPlaceholders(getTranslation(key), *args)

    fun getString(@StringRes res: Int): String = Sydalio.getString(contextProvider.getLatestContext(), res)

    fun getFormattedString(@StringRes stringId: Int, vararg args: Any): String = Sydalio.getString(contextProvider.getLatestContext().resources, stringId, *args)

    fun getTranslation(translationKey: String) = localeConfig.translate(translationKey)

    fun getStringArray(@ArrayRes resId: Int): Array<String> = Sydalio.getStringArray(contextProvider.getLatestContext().resources, resId)

    /**
     * Searches only the "string" resource type in the current context's own package; Android's
     * getIdentifier returns 0 when no such name exists.
     */
    fun getStringResourceId(stringIdentifier: String): Int {
        contextProvider.getLatestContext().apply {
            return resources.getIdentifier(stringIdentifier, "string", packageName)
        }
    }

    fun getTypedArray(@ArrayRes resId: Int): TypedArray = contextProvider.getLatestContext().resources.obtainTypedArray(resId)

    /* The same lookups under the other names callers use. */
    fun getText(@StringRes stringId: Int): String = getString(stringId)
    fun getText(key: String): String = getTranslation(key)
    /**
     * A null key is turned into an empty string before translation, so this overload never passes
     * null to translate.
     */
    fun getString(key: String?): String = getTranslation(key.orEmpty())

    fun applyPlaceholders(
        translation: String,
        vararg args: Pair<String, String>
    ): String {
        // Pairs are applied one after another to the running result, so a later key also matches
        // text inserted by an earlier value. For example, ("%n%", "%m%") then ("%m%", "Z") turns
        // "%n%" into "Z".
        var finalString = translation
        args.forEach { placeholder ->
            val key: String? = placeholder.first
            val value: String? = placeholder.second
            // A pair with a null or empty key or value is skipped, which leaves its placeholder in
            // the text unchanged.
            if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                // The key is a regular expression, so metacharacters match as a pattern; the value
                // is inserted literally.
                val regex = key.toRegex()
                // escapeReplacement stops "$" and "\" in the value from being read as group
                // references.
                finalString = regex.replace(finalString, Regex.escapeReplacement(value))
            }
        }
        return finalString
    }
}
