/*
 * Declares filter operations keyed by an integer filter type. They cover observing and loading
 * stored filters, clearing or resetting them, saving models with their selected ids, and loading
 * models with selections applied plus a flag showing whether any is selected.
 */
package com.valraren.tda.components.filters

import androidx.lifecycle.LiveData
import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity
import io.reactivex.Completable
import io.reactivex.Single

interface FiltersInteractor {

	fun observeFilters(type: Int): LiveData<FiltersEntity>

	fun getFilters(type: Int): Single<List<BaseFilterModel>>

	fun clearExcursionsFilters(excursionsType: Int): Completable

    fun resetFilters(type: Int): Completable

	fun saveFilters(
		type: Int,
		filterList: List<BaseFilterModel>,
		selectedFilters: List<String>
	): Completable

	fun getSelectedFilters(
		type: Int,
		inMemorySelectedFilters: List<String>?
	): Single<Pair<Boolean, List<BaseFilterModel>>>

}
