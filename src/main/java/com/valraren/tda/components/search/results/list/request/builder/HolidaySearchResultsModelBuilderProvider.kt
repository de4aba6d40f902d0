/*
 * Chooses the bundle-based strategy when the bundle's deepLink flag is set, otherwise the native
 * one.
 */
package com.valraren.tda.components.search.results.list.request.builder

import android.os.Bundle

class HolidaySearchResultsModelBuilderProvider(
    private val bundle: Bundle,
    private val bundleStrategy: HolidaySearchResultsModelsFromBundle,
    private val nativeStrategy: HolidaySearchResultsModelsFromNative,
) {

    /**
     * A bundle without a deepLink key reads as false, so the native strategy is the default.
     */
    fun selectStrategy(): HolidaySearchResultsModelsBuilderStrategy = if (bundle.getBoolean("deepLink").not()) {
        nativeStrategy
    } else {
        bundleStrategy
    }
}
