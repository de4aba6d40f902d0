/*
 * Adapter for the list of checklists in which everything except diffing is inherited. updateList
 * compares the current items with the new list through ChecklistsDiffCallback.
 */
package com.valraren.tda.components.checklist.adapters

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.checklist.ChecklistListener
import com.valraren.tda.components.checklist.utils.ChecklistsDiffCallback

class ChecklistsAdapter(
    context: Context, listener: ChecklistListener
) : ChecklistBaseAdapter(context, listener) {


    override fun createDiffCallback(newList: List<BaseViewModel>): DiffUtil.Callback {
        return ChecklistsDiffCallback(items, newList)
    }
}
