package com.valraren.tda.data.models.checklist

import java.util.Date

/**
 * One item of a checklist. Name and description can be edited in place before an update;
 * checklistItemId 0 means not stored yet.
 */
data class ChecklistItem(
    val checklistId: Long,
    var name: String,
    var description: String,
    val creationDate: Date,
    val isDefault: Boolean,
    val isCompleted: Boolean,
    val ctaId: Long? = null,
    val checklistItemId: Long = 0
)
