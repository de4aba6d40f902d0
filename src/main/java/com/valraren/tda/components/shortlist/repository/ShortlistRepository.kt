/*
 * The contract shared by the excursion and holiday shortlist repositories: observe items as models
 * and delete them by id, one or many, as Completables.
 */
package com.valraren.tda.components.shortlist.repository

import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import io.reactivex.Completable
import io.reactivex.Flowable

interface ShortlistRepository {
    fun observeItems(): Flowable<List<ShortlistItemModel>>
    fun removeItem(itemId: Long): Completable
    fun removeItems(itemIds: LongArray): Completable
}
