/*
 * Edit screen for one checklist item. When it becomes visible, it asks the view model to load the
 * item and fills the title and description inputs from the result. When save is clicked, it sends
 * the current text back through updateChecklistItem. A delete entry in the toolbar opens a
 * confirmation dialog, and that dialog's positive button asks the view model to delete the item.
 * Navigation actions from the view model are forwarded to navigationHandler.
 */
package com.valraren.tda.components.checklist.fragments.listitems.item.operations

import android.os.Bundle
import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.navigation.BaseNavigationAction
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import io.reactivex.functions.Consumer

class ChecklistItemEditFragment : ChecklistItemBaseOperationsFragment() {

    /**
     * Uses the same dialogBuilder for configure, the cancel action and show, so cancel dismisses
     * the dialog that show() opened.
     */
    fun showDeleteDialog() {
        val builder = dialogBuilder
        builder.configure(
            DialogConfig
                .createFromResources(
                    title = R.string.travel_checklist_confirm_delete_items_message_title,
                    message = R.string.travel_checklist_confirm_delete_item_message_description,
                    negativeButton = R.string.Action_label_cancel,
                    positiveButton = R.string.Action_label_delete,
                    negativeClickAction = {
                        _, _ ->
                        builder.dismiss()
                    },
                    positiveClickAction = {
                        _, _ ->
                        viewModel.deleteChecklistItem()
                    }
                )
        )
        builder.show()
    }

    companion object {
        /**
         * The id is stored in the arguments Bundle under the key CHECKLIST_ITEM_ID, so any code
         * that reads it back must use that exact key.
         */
        fun newInstance(checklistItemId: Long): ChecklistItemEditFragment {
            return ChecklistItemEditFragment().apply {
                arguments = Bundle().apply {
                    putLong("CHECKLIST_ITEM_ID", checklistItemId)
                }
            }
        }
    }

    /**
     * Null emissions are skipped, and the Boolean returned by handleAction is not used here.
     */
    override val navigationObserver: Observer<BaseNavigationAction> = Observer { action ->
        action?.let { navigationHandler.handleAction(it) }
    }

    override fun onBecomeVisible() {
        viewModel.loadChecklistItem()
    }

    override fun onSaveClicked() {
        viewModel.updateChecklistItem(
            checklistItemName = titleInput.text.toString(),
            checklistItemDescription = descriptionInput.text.toString()
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.getChecklistItem().observe(viewLifecycleOwner) { item ->
            if (titleInput.text.isNullOrEmpty()) {
                Sydalio.setTextValue(titleInput, item?.name.orEmpty())
            }
            if (descriptionInput.text.isNullOrEmpty()) {
                Sydalio.setTextValue(descriptionInput, item?.description.orEmpty())
            }
            // Runs on every emission, so the save state follows the current input text even when
            // neither field was filled.
            updateSaveState(titleInput.text.toString(), descriptionInput.text.toString())
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // Only a behavior of exactly the ToolbarBehavior class is used, subclasses are skipped
        (behaviorManager.behaviors.find { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            // Tapping the delete entry opens the confirmation dialog. Both the overflow item and
            // the delete item are then made visible.
            setMenuEntry(
                menuEntryId = R.id.delete_checklist_item,
                title = stringProvider.getString(R.string.travel_checklist_delete_item),
                contentDescription = stringProvider.getString(R.string.checklist_item_delete),
                consumer = Consumer<Unit> { showDeleteDialog() }
            )
            setMenuItemVisible(R.id.overflow, true)
            setMenuItemVisible(R.id.delete_checklist_item, true)
        }
    }
}
