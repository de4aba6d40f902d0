/*
 * Listener base for checklist view holders: clicking a checklist, clicking an item and toggling an
 * item's checked state all default to doing nothing, so subclasses override only the callbacks
 * they need.
 */
package com.valraren.tda.components.checklist

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistItemViewUIModel
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistViewUIModel

abstract class ChecklistListener : BaseViewHolder.BaseInteractionListener() {
    open fun onChecklistClicked(model: ChecklistViewUIModel) {}

    open fun onChecklistItemClicked(model: ChecklistItemViewUIModel) {}

    open fun onChecklistItemChecked(model: ChecklistItemViewUIModel, isChecked: Boolean) {}
}
