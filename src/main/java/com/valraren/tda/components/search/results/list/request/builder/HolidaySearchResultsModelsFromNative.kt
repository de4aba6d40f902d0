/*
 * Handles a search started in the app. It passes the bundle straight to the shared builder, which
 * reads the already stored latest form, and saves nothing first.
 */
package com.valraren.tda.components.search.results.list.request.builder

import android.os.Bundle
import com.valraren.tda.components.search.results.list.viewmodels.HolidaySearchResultsModels
import io.reactivex.Single

class HolidaySearchResultsModelsFromNative(
    private val bundle: Bundle,
    private  val builder: HolidaySearchResultsModelsBuilder,
) : HolidaySearchResultsModelsBuilderStrategy {

    override fun buildModels() : Single<HolidaySearchResultsModels> =
        builder.buildModels(bundle)
}
