/*
 * Shows all items of one checklist. It reads the checklist id from its arguments, then adds an
 * observer that passes each non-null full item list to the base class for display.
 */
package com.valraren.tda.components.checklist.fragments.listitems

import android.os.Bundle

class ChecklistItemsAllFragment : ChecklistItemsBaseTabFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This runs before super, because the base class builds its view model factory with
        // getChecklistId(). A missing argument falls back to 0.
        setChecklistId(checklistId = arguments?.getLong("checklistId") ?: 0L)
        super.onActivityCreated(savedInstanceState)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        getChecklistItemsViewModel().getAllItemViewModels().observe(viewLifecycleOwner, {
            it?.let { items ->
                showItems(items)
            }
        })
    }

    companion object {

        fun newInstance(checklistId: Long) =
            ChecklistItemsAllFragment().apply {
                arguments = Bundle().apply {
                    putLong("checklistId", checklistId)
                }
            }
    }
}
