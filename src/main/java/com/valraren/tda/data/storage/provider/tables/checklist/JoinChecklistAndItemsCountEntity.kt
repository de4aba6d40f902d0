/*
 * Row shape for ChecklistDao.findChecklistSummaries, whose property names match that query's
 * column aliases.
 */
package com.valraren.tda.data.storage.provider.tables.checklist

data class JoinChecklistAndItemsCountEntity (
    var checklistId: Long,
    var checklistName: String,
    var isDefault: Boolean,
    var completedItemsCount: Int,
    var totalItemsCount: Int
)
