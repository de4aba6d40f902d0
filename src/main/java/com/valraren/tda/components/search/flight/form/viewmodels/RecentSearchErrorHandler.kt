/*
 * Handles a failed recent-search link fetch by passing the error to the view model twice. First,
 * errors other than connection or no-content run the stored completable; then the matching error
 * state is shown. The RecentSearchError it builds carries a retry that repeats onPreviousSearch
 * with the same stored arguments.
 */
package com.valraren.tda.components.search.flight.form.viewmodels

import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Consumer

class RecentSearchErrorHandler(
    private val viewModel: FlightSearchFormViewModel,
    private val completable: Completable,
    private val single: Single<FlightSearchEntity>,
    private val index: Int,
    private val selectedSearchId: String,
    private val isInvalidDate: Boolean
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        viewModel.handleRecentSearchError(completable, t)
        viewModel.handleSearchError(
            t,
            ErrorState.FlightSearchFormError.RecentSearchError {
                viewModel.onPreviousSearch(
                    single,
                    completable,
                    index,
                    selectedSearchId,
                    isInvalidDate
                )
            }
        )
    }
}
