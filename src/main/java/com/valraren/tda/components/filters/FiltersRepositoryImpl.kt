/*
 * Backs FiltersRepository with FiltersDao, wrapping the DAO calls in RxJava types and turning
 * missing or failed reads into empty entities for the requested type. Writes run inside fromAction
 * or doOnSuccess, so they happen on whatever scheduler the caller subscribes on.
 */
package com.valraren.tda.components.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.valraren.tda.components.search.filters.utils.mergeFilters
import com.valraren.tda.data.storage.provider.tables.filters.FiltersDao
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity
import com.valraren.tda.data.storage.provider.tables.filters.models.FiltersDb
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class FiltersRepositoryImpl(
    private val dao: FiltersDao
) : FiltersRepository {

    /**
     * A row missing from the database arrives as null and is replaced by an empty entity, so
     * observers never receive null.
     */
    override fun observeFilters(@ExcursionType type: Int): LiveData<FiltersEntity> {
        return Transformations.map(
            dao.observeFilters(type),
            DefaultEntityMapper(type)
        )
    }

    override fun deleteFilters(@ExcursionType excursionType: Int): Completable {
        return Completable.fromAction {
            dao.deleteFilters(excursionType)
        }
    }

    override fun clearSelectedFilters(@ExcursionType type: Int): Completable {
        // A read error, or an insert error inside doOnSuccess (which runs before
        // onErrorResumeNext), is turned into a throwaway entity that ignoreElement drops, so this
        // always completes.
        return dao.getFilters(type)
            .doOnSuccess {
                // Without stored filters nothing is written, and any selected ids stay as they
                // were.
                if (it.filters != null) {
                    val copy = it.copy(
                        filters = it.filters,
                        selectedFilters = emptyList(),
                        type = type
                    )
                    dao.insert(copy)
                }
            }
            .onErrorResumeNext(EmptySingleOnError)
            .ignoreElement()
    }

    override fun saveFilters(
        @ExcursionType type: Int,
        filters: FiltersDb,
        selectedFilters: List<String>
    ): Completable {
        return Completable.fromAction {
            // The existing row is read and merged with the new filters and selections, so the
            // entity that is inserted is the merged result and not just the arguments.
            val updatedFilters = dao.loadFilters(type).mergeFilters(
                type = type,
                filters = filters,
                selectedFilters = selectedFilters
            )
            dao.insert(updatedFilters)
        }
    }

    /**
     * Any read error becomes an empty entity of the requested type, so callers of this Single
     * never see an error.
     */
    override fun getFilters(@ExcursionType type: Int): Single<FiltersEntity> {
        return dao.getFilters(type)
            .onErrorReturn(ErrorEntityMapper(type))
    }

    private object EmptySingleOnError : Function<Throwable, SingleSource<out FiltersEntity>> {
        override fun apply(it: Throwable): SingleSource<out FiltersEntity> {
            return Single.just(FiltersEntity(type = 0))
        }
    }

    private class ErrorEntityMapper(
        @ExcursionType private val type: Int
    ) : Function<Throwable, FiltersEntity> {

        override fun apply(it: Throwable): FiltersEntity {
            return FiltersEntity(type = type)
        }
    }

    private class DefaultEntityMapper(
        private val type: Int
    ) : androidx.arch.core.util.Function<FiltersEntity?, FiltersEntity> {

        override fun apply(input: FiltersEntity?): FiltersEntity {
            return input ?: FiltersEntity(FiltersDb(), null, emptyList(), type)
        }
    }
}
