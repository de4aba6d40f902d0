package com.valraren.tda.components.preferences

/**
 * HeaderPreference calls onLinkClick but ignores the Boolean it returns.
 */
interface PreferenceClickListener {
    /**
     * Invoked when the end user clicks a link of a preference.
     * @param linkUrl The target URL.
     */
    fun onLinkClick(linkUrl: String): Boolean
}
