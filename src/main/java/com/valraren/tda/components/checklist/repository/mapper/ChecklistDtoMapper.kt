/*
 * Converts between checklist storage entities and the checklist domain models in both directions,
 * covering items, plain checklists and checklists joined with item counts. Each function is a
 * field-by-field copy with no database access, and lists are converted element by element in their
 * original order.
 */
package com.valraren.tda.components.checklist.repository.mapper

import com.valraren.tda.data.models.checklist.Checklist
import com.valraren.tda.data.models.checklist.ChecklistItem
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistEntity
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemEntity
import com.valraren.tda.data.storage.provider.tables.checklist.JoinChecklistAndItemsCountEntity

internal class ChecklistDtoMapper {

    fun toChecklistItems(checklistItemEntityList: List<ChecklistItemEntity>): List<ChecklistItem> =
        checklistItemEntityList.map(::toChecklistItem)

    /**
     * checklistItemId is assigned after construction because it is not a constructor parameter
     * here, so the domain item's id carries over to the entity.
     */
    fun toChecklistItemEntity(checklistItem: ChecklistItem): ChecklistItemEntity =
        ChecklistItemEntity(
            checklistId = checklistItem.checklistId,
            name = checklistItem.name,
            description = checklistItem.description,
            creationDate = checklistItem.creationDate,
            isDefault = checklistItem.isDefault,
            isCompleted = checklistItem.isCompleted,
            ctaId = checklistItem.ctaId
        ).apply {
            checklistItemId = checklistItem.checklistItemId
        }

    /**
     * toChecklist returns null only for a null entity, so every element of a list of non-null
     * entities is kept.
     */
    fun toChecklists(checklistEntityList: List<ChecklistEntity>): List<Checklist> =
        checklistEntityList.mapNotNull(::toChecklist)

    /**
     * A null entity yields null instead of throwing.
     */
    fun toChecklist(checklistEntity: ChecklistEntity?): Checklist? =
        checklistEntity?.run {
            Checklist(
                bookingReservationCode = bookingReservationCode,
                isDefault = isDefault,
                creationDate = creationDate,
                name = name
            )
        }

    /**
     * Used for list summaries: only the id, name, default flag and the two counts come from the
     * join row, for example 2 completed of 5 total.
     */
    private fun toChecklistWithCounts(joinChecklist: JoinChecklistAndItemsCountEntity): Checklist =
        Checklist(
            checklistId = joinChecklist.checklistId,
            name = joinChecklist.checklistName,
            isDefault = joinChecklist.isDefault,
            completedItemsCount = joinChecklist.completedItemsCount,
            totalItemsCount = joinChecklist.totalItemsCount
        )

    /**
     * Copies every field including checklistItemId, the reverse of toChecklistItemEntity.
     */
    internal fun toChecklistItem(checklistItemEntity: ChecklistItemEntity): ChecklistItem =
        ChecklistItem(
            checklistId = checklistItemEntity.checklistId,
            name = checklistItemEntity.name,
            description = checklistItemEntity.description,
            creationDate = checklistItemEntity.creationDate,
            isDefault = checklistItemEntity.isDefault,
            isCompleted = checklistItemEntity.isCompleted,
            ctaId = checklistItemEntity.ctaId,
            checklistItemId = checklistItemEntity.checklistItemId
        )

    internal fun toChecklistsWithCounts(checklistEntity: List<JoinChecklistAndItemsCountEntity>) =
        checklistEntity.map(::toChecklistWithCounts)
}
