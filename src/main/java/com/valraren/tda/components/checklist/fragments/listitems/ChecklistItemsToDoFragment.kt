/*
 * Runs the to-do tab of a checklist's items. It reads the checklist id from its arguments and
 * hands it to the base tab before base setup runs. It observes the to-do item view models and
 * passes each non-null list to showItems. It replaces the usual empty state with a "completed"
 * message when no to-do items are left but checked ones exist.
 */
package com.valraren.tda.components.checklist.fragments.listitems

import android.os.Bundle
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior

class ChecklistItemsToDoFragment : ChecklistItemsBaseTabFragment() {

    companion object {
        fun newInstance(checklistId: Long): ChecklistItemsToDoFragment = ChecklistItemsToDoFragment().apply {
            arguments = Bundle().apply {
                putLong("checklistId", checklistId)
            }
        }
    }

    /**
     * Null emissions are skipped, so the list on screen stays as it was until a non-null list
     * arrives.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        getChecklistItemsViewModel().getTodoItemViewModels().observe(viewLifecycleOwner) { items ->
            if(items != null) {
                showItems(items)
            }
        }
    }

    override fun updateEmptyState() {
        if(shouldShowCompletedState()) {
            showCompletedState()
        } else {
            super.updateEmptyState()
        }
    }

    /**
     * True only when this tab has no items and at least one item is checked. For example, 0 items
     * and 3 checked gives the completed state, while 0 and 0 falls back to the base empty state.
     */
    fun shouldShowCompletedState(): Boolean = getItemCount() == 0 && getCheckedItemCount() > 0

    @Suppress("MagicNumber")
    fun showCompletedState() {
        // Only a behavior of exactly this class is taken, not a subclass
        (behaviorManager.behaviors
            .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
            ?.run {
                showEmptyState(
                    imageRes = R.drawable.ic_checklist_lists_complete,
                    titleRes = R.string.travel_checklist_disclaimer_items_completed_description_1,
                    subtitleRes = R.string.travel_checklist_disclaimer_items_completed_description_2,
                    action = null
                )
                // The content is set first, then this call with no arguments shows the empty-state
                // view.
                showEmptyState()
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The id must be set before the base setup runs. When arguments are null the id falls back
        // to 0.
        setChecklistId(arguments?.getLong("checklistId") ?: 0)
        super.onActivityCreated(savedInstanceState)
    }
}
