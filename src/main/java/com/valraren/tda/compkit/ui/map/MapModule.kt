/*
 * Creates the two MapBuilder variants, holiday search results and location, each from a Context
 * and its own config type.
 */
package com.valraren.tda.compkit.ui.map

import android.content.Context
import com.valraren.tda.compkit.ui.map.config.MapConfigImpl
import com.valraren.tda.components.search.results.map.mapui.HolidaySearchMapResultsBuilder
import com.valraren.tda.components.search.results.map.mapui.HolidaySearchMapResultsBuilderHelper
import com.valraren.tda.components.search.results.map.mapui.HolidaySearchMapResultsConfig
import com.valraren.tda.components.search.results.map.mapui.MarkerBitmapHelper

internal object MapModule {

    fun createHolidayBuilder(
        context: Context,
        mapConfig: HolidaySearchMapResultsConfig
    ): MapBuilder = HolidaySearchMapResultsBuilder(
        context,
        mapConfig,
        holidaySearchMapResultsBuilderHelper
    )

    /**
     * Has no backing field, so every access builds a new helper around MarkerBitmapHelper,
     * including each call to createHolidayBuilder.
     */
    val holidaySearchMapResultsBuilderHelper: HolidaySearchMapResultsBuilderHelper
        get() = HolidaySearchMapResultsBuilderHelper(MarkerBitmapHelper)

    fun createLocationBuilder(
        context: Context,
        mapConfig: MapConfigImpl
    ): MapBuilder = LocationMapBuilder(
        context,
        mapConfig
    )
}
