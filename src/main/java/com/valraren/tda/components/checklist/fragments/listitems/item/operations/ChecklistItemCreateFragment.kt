/*
 * Implements the create variant of the checklist item screen, opened through newInstance with only
 * a checklist id. It records a create event when it becomes visible and hides the toolbar's
 * overflow entry. On save it adds the item through the shared view model, then asks an
 * activity-scoped review view model whether to show a review prompt.
 */
package com.valraren.tda.components.checklist.fragments.listitems.item.operations

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.components.review.modules.NativeReviewModule
import com.valraren.tda.components.review.viewmodel.NativeReviewViewModel

class ChecklistItemCreateFragment : ChecklistItemBaseOperationsFragment() {

    private lateinit var nativeReviewViewModel: NativeReviewViewModel

    override fun onBecomeVisible() {
        viewModel.trackCreateItem()
    }

    /**
     * The item is added before the review check runs.
     */
    override fun onSaveClicked() {
        viewModel.addChecklistItem(titleInput.text.toString(), descriptionInput.text.toString())
        nativeReviewViewModel.checkAndPrompt()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        behaviorManager.behaviors.find { behavior ->
            behavior::class == ToolbarBehavior::class
        }?.let { behavior ->
            (behavior as? ToolbarBehavior)?.setMenuItemVisible(R.id.overflow, false)
        }
    }

    /**
     * Runs after super so the base view model exists; the review view model is scoped to the
     * activity, so it is shared with other fragments in that activity.
     */
    override fun initViewModel() {
        super.initViewModel()

        nativeReviewViewModel = ViewModelProvider(
            requireActivity(),
            NativeReviewModule.createReviewViewModelFactory()

        ).get(NativeReviewViewModel::class.java)
    }

    companion object {
        /**
         * Only CHECKLIST_ID is set, so the base initViewModel reads the item id as -1.
         */
        fun newInstance(checklistId: Long): ChecklistItemCreateFragment {
            val bundle = Bundle()
            bundle.putLong("CHECKLIST_ID", checklistId)
            val fragment = ChecklistItemCreateFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
