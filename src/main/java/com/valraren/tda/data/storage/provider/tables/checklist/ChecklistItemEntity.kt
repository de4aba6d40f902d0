/*
 * Defines the checklist_items table, where each item belongs to one checklist and may point to a
 * call_to_action row through the nullable cta_id.
 */
package com.valraren.tda.data.storage.provider.tables.checklist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valraren.tda.data.storage.provider.tables.calltoaction.CallToActionEntity
import java.util.Date

/**
 * Both foreign keys cascade, so deleting the checklist or the referenced call_to_action row
 * deletes the item. A null cta_id is not checked against call_to_action.
 */
@Entity(
	tableName = "checklist_items",
	indices = [Index("checklist_id"), Index("cta_id")],
	foreignKeys = [
		ForeignKey(
			entity = ChecklistEntity::class,
			parentColumns = arrayOf("checklist_id"),
			childColumns = arrayOf("checklist_id"),
			onDelete = ForeignKey.CASCADE
		),
		ForeignKey(
			entity = CallToActionEntity::class,
			parentColumns = arrayOf("cta_id"),
			childColumns = arrayOf("cta_id"),
			onDelete = ForeignKey.CASCADE
		)
	]
)

data class ChecklistItemEntity(

	@ColumnInfo(name = "checklist_id")
	var checklistId: Long,

	@ColumnInfo(name = "name")
	var name: String,

	@ColumnInfo(name = "description")
	var description: String,

	@ColumnInfo(name = "creation_date")
	var creationDate: Date,

	@ColumnInfo(name = "is_default")
	var isDefault: Boolean,

	@ColumnInfo(name = "is_completed")
	val isCompleted: Boolean,

	@ColumnInfo(name = "cta_id")
	val ctaId: Long? = null

) {
	// This is a body property, so it is left out of equals and hashCode. Two items that differ
	// only in id therefore compare equal.
	@PrimaryKey(autoGenerate = true)
	@ColumnInfo(name = "checklist_item_id")
	var checklistItemId: Long = 0

	companion object
}
