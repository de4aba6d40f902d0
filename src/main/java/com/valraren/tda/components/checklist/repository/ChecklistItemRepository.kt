/*
 * Gives the checklist screens and notifications access to stored checklist items. Each method
 * wraps a ChecklistItemsDao call. Writes and one-off reads become Single or Completable and run
 * the DAO call only when subscribed. Observed reads are LiveData mapped from entities to
 * ChecklistItem through ChecklistDtoMapper. getNotificationData folds rows that carry booking
 * details into one notification entry per booking.
 */
package com.valraren.tda.components.checklist.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.valraren.tda.components.checklist.notification.entities.ChecklistNotificationDataModel
import com.valraren.tda.components.checklist.repository.mapper.ChecklistDtoMapper
import com.valraren.tda.data.models.checklist.ChecklistItem
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemsDao

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

internal class ChecklistItemRepository(
    private val checklistItemsDao: ChecklistItemsDao,
    private val checklistDtoMapper: ChecklistDtoMapper
) {

    /**
     * Converts the item to an entity, then emits the Long returned by the DAO insert.
     */
    fun insertItem(checklistItem: ChecklistItem): Single<Long> {
        return Single.fromCallable {
            checklistItemsDao.insert(checklistDtoMapper.toChecklistItemEntity(checklistItem))
        }
    }

    fun deleteItem(itemId: Long): Completable {
        return Completable.fromAction {
            checklistItemsDao.deleteById(itemId)
        }
    }

    /**
     * The mapping reruns whenever the DAO's LiveData emits while it is observed.
     */
    fun observeChecklistItems(checklistId: Long): LiveData<List<ChecklistItem>> {
        return Transformations.map(checklistItemsDao.findByChecklistId(checklistId)) {
            checklistDtoMapper.toChecklistItems(it)
        }
    }

    /**
     * In RxJava 2, a null from findById makes fromCallable fail with a NullPointerException
     * instead of emitting.
     */
    fun getItem(itemId: Long): Single<ChecklistItem> {
        return Single.fromCallable {
            checklistItemsDao.findById(itemId)
        }
            .map { itemEntity -> checklistDtoMapper.toChecklistItem(itemEntity) }
    }

    fun observeItem(checklistItemId: Long): LiveData<ChecklistItem> {
        return Transformations.map(checklistItemsDao.findLiveById(checklistItemId)) { itemEntity ->
            checklistDtoMapper.toChecklistItem(itemEntity)
        }
    }

    fun getNotificationData() : Flowable<List<ChecklistNotificationDataModel>> {
         // Example: rows A open, A done and B done give two entries. A has
         // shouldDisplayNotification true and placeholder "1", while B has false and "0". groupBy
         // keeps reservation codes in the order they first appear.
         return checklistItemsDao.findWithBookingDetails()
                .map { checklistItems ->
                    // One entry per booking, carrying the number of items not yet completed
                    val groupedChecklists = checklistItems
                        .groupBy { it.bookingReservationCode }

                    val checklistDetailsMap = groupedChecklists.mapValues { (_, checklistsList) ->
                        val bookingReference = checklistsList.firstOrNull()?.bookingReference ?: ""
                        val startDate = checklistsList.firstOrNull()?.bookingStartDate ?: ""
                        val incompleteCount = checklistsList.filter { !it.completed }.size
                        Triple(bookingReference, startDate, incompleteCount)
                    }

                    // The incomplete count drives the display decision and also becomes, as text,
                    // the single placeholder.
                    checklistDetailsMap.map { (reservationCode, details) ->
                        ChecklistNotificationDataModel(
                            bookingReservationCode = reservationCode,
                            bookingReference = details.first,
                            startDate = details.second,
                            shouldDisplayNotification = details.third > 0,
                            placeholders = listOf(details.third.toString())
                        )
                    }
                }
    }

    fun observeItemsByChecklist(checklistId: Long): LiveData<List<ChecklistItem>> {
        return Transformations.map(checklistItemsDao.findIncompleteByChecklistId(checklistId)){
            checklistDtoMapper.toChecklistItems(it)
        }
    }

    /**
     * Both counts pass through the DAO's LiveData unchanged. observeItemCount uses
     * countIncompleteByChecklistId and observeCompletedCount uses countByChecklistId.
     */
    fun observeItemCount(checklistId: Long): LiveData<Int> {
        return checklistItemsDao.countIncompleteByChecklistId(checklistId)
    }

    fun observeCompletedCount(checklistId: Long): LiveData<Int> {
        return checklistItemsDao.countByChecklistId(checklistId)
    }

    /**
     * The status Int goes to updateCompletedStatus as given, with no range check here.
     */
    fun updateStatus(itemId: Long, status: Int): Completable {
        return Completable.fromAction {
            checklistItemsDao.updateCompletedStatus(itemId, status)
        }
    }

    fun updateItem(checklistItem: ChecklistItem): Completable {
        return Completable.fromAction {
            checklistItemsDao.update(checklistDtoMapper.toChecklistItemEntity(checklistItem))
        }
    }
}
