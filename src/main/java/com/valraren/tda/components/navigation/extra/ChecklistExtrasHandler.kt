package com.valraren.tda.components.navigation.extra

import android.net.Uri

/**
 * Reads the checklist or checklist item id that RouteExtrasMapper.checklistParams writes
 * ("checklist_id"); -1 when it is missing or not a number.
 */
class ChecklistExtrasHandler(private val generic: GenericExtrasHandler) {

    fun getChecklistDetails(uri: Uri): Long =
        generic.urlHelper.getQueryParamFromUri(uri, "checklist_id")?.toLongOrNull() ?: -1L
}
