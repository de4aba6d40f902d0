/*
 * Stores and observes shortlisted excursions through ShortlistExcursionDao, mapping entity lists
 * to models with ShortlistExcursionMapper. An insert first resolves the excursion's location, then
 * writes a copy carrying the resolved location and the current time. Observing all items drops
 * emissions the subscriber has not requested and replaces a DAO error with an empty list.
 */
package com.valraren.tda.components.shortlist.repository

import app.core.util.time.TimeProvider
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.components.shortlist.repository.mapper.ShortlistExcursionMapper
import com.valraren.tda.components.utils.ExcursionLocationHandler
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.functions.Function

class ExcursionShortlistRepository(
    private val dao: ShortlistExcursionDao,
    private val excursionLocationHandler: ExcursionLocationHandler,
    private val mapper: ShortlistExcursionMapper,
    private val timeProvider: TimeProvider,
) : ShortlistRepository {

    override fun observeItems(): Flowable<List<ShortlistItemModel>> {
        // onErrorReturn emits one empty list and then completes the stream, so later table changes
        // are not delivered after an error.
        return dao.getAll()
            .onBackpressureDrop()
            .onErrorReturn(EmptyListOnError)
            .map { shortlistExcursionEntity ->
                mapper.toModels(shortlistExcursionEntity)
            }
    }

    override fun removeItem(itemId: Long): Completable {
        // A single id is wrapped in an array so both removals share one DAO call.
        return dao.deleteByIds(longArrayOf(itemId))
    }

    override fun removeItems(itemIds: LongArray): Completable {
        return dao.deleteByIds(itemIds)
    }

    fun insertWithLocation(excursionShortlist: ShortlistExcursionEntity): Completable {
        // The insert only starts once location resolution emits. copy leaves the caller's entity
        // unchanged.
        return excursionLocationHandler.resolveLocation(excursionShortlist.location)
            .flatMapCompletable { resolved ->
                dao.insert(
                    excursionShortlist.copy(
                        location = resolved,
                        timestamp = timeProvider.currentTimeMillis()
                    )
                )
            }
    }

    fun clearAll() {
        dao.deleteAll()
    }

    fun observeByExcursionId(excursionId: String): Flowable<List<ShortlistItemModel.ExcursionShortlist>> {
        // There is no error fallback here, unlike observeItems, so DAO errors reach the
        // subscriber.
        return dao.getByExcursionId(excursionId).map { shortlistExcursionEntity ->
            mapper.toModels(shortlistExcursionEntity)
        }
    }

    /**
     * One stateless instance is reused for every error.
     */
    private object EmptyListOnError : Function<Throwable, List<ShortlistExcursionEntity>> {
        override fun apply(t: Throwable): List<ShortlistExcursionEntity> = emptyList()
    }
}
