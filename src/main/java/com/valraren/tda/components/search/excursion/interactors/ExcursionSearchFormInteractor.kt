/*
 * Contract for the excursion search form: saving dates and a where-to text, reading the form once
 * or as LiveData, turning it into search request data, and clearing it.
 */
package com.valraren.tda.components.search.excursion.interactors

import androidx.lifecycle.LiveData

import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionsSearchFormEntity

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Date

interface ExcursionSearchFormInteractor {
    // Saving
    fun saveDates(dateFrom: Date?, dateTo: Date?): Completable
    fun saveWhereTo(whereToValue: String): Completable

    // Fetching/Observing
    fun getSearchFormLive(): LiveData<ExcursionsSearchFormEntity>
    fun getSearchFormEntity(): Single<ExcursionsSearchFormEntity>
    fun getSearchRequest(): Single<SearchRequestData>

    // Others
    fun clearSearchForm(): Completable
}
