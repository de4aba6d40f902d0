/*
 * Stores and reads trip checklists for a booking reservation by combining a remote API with local
 * DAOs for checklists, checklist items and the calls to action attached to items. Writes are
 * wrapped in Completables so the DAO work runs only when subscribed. Reads return the DAOs'
 * LiveData or Single mapped through ChecklistDtoMapper. Default checklists flow from
 * fetchDefaultChecklists into saveDefaultChecklists, which inserts each checklist and then its
 * items, inserting each item's call to action first so the item row can hold its id.
 */
package com.valraren.tda.components.checklist.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.booking.service.TravelApiService
import app.util.date.DateHelper
import com.valraren.network.models.response.checklist.ChecklistItemResponse
import com.valraren.network.models.response.checklist.DefaultChecklistResponse
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.compkit.extensions.isNonZero
import com.valraren.tda.components.checklist.repository.mapper.ChecklistDtoMapper
import com.valraren.tda.data.models.checklist.Checklist
import com.valraren.tda.data.storage.provider.tables.calltoaction.CallToActionDao
import com.valraren.tda.data.storage.provider.tables.calltoaction.CallToActionEntity
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistDao
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistEntity
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemEntity
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemsDao
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date

internal class ChecklistRepository(
    private val tdaApi: TravelApiService,
    private val dateHelper: DateHelper,
    private val checklistDao: ChecklistDao,
    private val callToActionDao: CallToActionDao,
    private val checklistItemsDao: ChecklistItemsDao,
    private val checklistDtoMapper: ChecklistDtoMapper
) {
    /**
     * User-created checklists are stored with isDefault false, and the insert runs only when the
     * Completable is subscribed.
     */
    fun createChecklist(checklistName: String, bookingReservationCode: String, date: Date): Completable =
        Completable.fromAction { checklistDao.insert(ChecklistEntity(bookingReservationCode, checklistName, date, false)) }

    fun deleteChecklist(checklistId: Long): Completable =
        Completable.fromAction { checklistDao.deleteById(checklistId) }

    /**
     * Each emission of the DAO's summary rows is converted into Checklist objects that carry
     * completed and total item counts.
     */
    fun getChecklists(bookingReservationCode: String): LiveData<List<Checklist>> =
        checklistDao.findChecklistSummaries(bookingReservationCode).map(checklistDtoMapper::toChecklistsWithCounts)

    /**
     * The mapper turns a missing row into null rather than failing.
     */
    fun getChecklistById(checklistId: Long): LiveData<Checklist?> =
        checklistDao.findById(checklistId).map(checklistDtoMapper::toChecklist)

    /**
     * Saving happens inside doOnSuccess, so it runs only after the API result arrives.
     * onErrorComplete then turns any API or save error into plain completion, so callers cannot
     * tell a failed fetch from a successful one.
     */
    fun fetchDefaultChecklists(bookingReservationCode: String): Completable =
        tdaApi.getDefaultChecklists(bookingReservationCode)
            .doOnSuccess {
                saveDefaultChecklists(bookingReservationCode, it)
            }.toCompletable()
            .onErrorComplete()

    fun getChecklistCount(reservationCode: String): Single<Int> =
        checklistDao.countDefaultByReservationCodeSingle(reservationCode)

    /**
     * Returns the new row id from the DAO, or null when the item has no call to action. Title,
     * action type, target and layout type pass through toString, so a missing value is stored as
     * the text "null" rather than as a null column.
     */
    private fun insertCallToAction(richCallToAction: RichCallToAction?): Long? =
        if (richCallToAction != null) {
            val entity = CallToActionEntity(
                (richCallToAction.layout?.title).toString(),
                (richCallToAction.action?.type).toString(),
                (richCallToAction.action?.target).toString(),
                richCallToAction.action?.method,
                (richCallToAction.layout?.type).toString(),
                richCallToAction.layout?.subtitle,
                richCallToAction.layout?.image?.landscape,
                richCallToAction.layout?.image?.portrait,
                richCallToAction.layout?.icon,
                richCallToAction.action?.body,
                richCallToAction.action?.headers,
                richCallToAction.action?.setCookie,
                richCallToAction.action?.params?.iabStyle
            )
            callToActionDao.insert(entity)
        } else null

    // Default checklists are only stored once per reservation
    private fun saveDefaultChecklists(
        reservationCode: String,
        defaultChecklistResponse: DefaultChecklistResponse
    ) {
        // If isNonZero reports a stored count, the whole response is dropped. A repeated fetch
        // therefore inserts nothing, even for checklists the earlier response lacked.
        if (checklistDao.countDefaultByReservationCode(reservationCode).isNonZero().not()) {
            defaultChecklistResponse.checklist.forEach { checklist ->
                val checklistEntity = ChecklistEntity(
                    bookingReservationCode = reservationCode,
                    name = checklist.title,
                    creationDate = dateHelper.getNow(),
                    isDefault = checklist.isDefault
                )
                // The row id returned by insert links every item of this checklist to it.
                val checklistId = checklistDao.insert(checklistEntity)
                saveChecklistItems(checklistId, checklist.items)
            }
        }
    }

    private fun saveChecklistItems(checklistId: Long, listOfItems: List<ChecklistItemResponse>) {
        listOfItems.forEach { checklistItem ->
            val ctaId = insertCallToAction(checklistItem.cta)
            // The call to action is inserted before the item so that ctaId can reference it. Items
            // start uncompleted, and a null description is stored as an empty string.
            val checklistItemEntity = ChecklistItemEntity(
                checklistId = checklistId,
                name = checklistItem.title,
                description = checklistItem.description.orEmpty(),
                creationDate = dateHelper.getNow(),
                isDefault = checklistItem.isDefault,
                isCompleted = false,
                ctaId = ctaId
            )
            checklistItemsDao.insert(checklistItemEntity)
        }
    }

    /**
     * Only the name column changes, and the update runs when the Completable is subscribed.
     */
    fun renameChecklist(checklistId: Long, checklistName: String): Completable =
        Completable.fromAction { checklistDao.updateName(checklistId, checklistName) }
}
