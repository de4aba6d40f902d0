/*
 * Declares storage of filters per excursion type, read as a LiveData stream or a one-off Single
 * and written through Completables. Selected filter ids are saved next to the filters themselves
 * and can be cleared on their own.
 */
package com.valraren.tda.components.filters

import androidx.lifecycle.LiveData
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity
import com.valraren.tda.data.storage.provider.tables.filters.models.FiltersDb
import io.reactivex.Completable
import io.reactivex.Single

interface FiltersRepository {
    fun observeFilters(@ExcursionType type: Int): LiveData<FiltersEntity>

    fun saveFilters(
        @ExcursionType type: Int,
        filters: FiltersDb,
        selectedFilters: List<String>
    ): Completable

    fun getFilters(@ExcursionType type: Int): Single<FiltersEntity>

    fun deleteFilters(@ExcursionType excursionType: Int): Completable

    fun clearSelectedFilters(@ExcursionType type: Int): Completable
}
