/*
 * Edit screen for an existing checklist whose id arrives in the fragment arguments. The view
 * model's checklist LiveData fills the name field and the default flag. Saving renames the
 * checklist, and deleting asks for confirmation first. A ChecklistItems navigation action closes
 * the screen, and every other action goes to navigationHandler. The nameRestored flag links
 * onViewStateRestored and the checklist observer, so that a name restored after recreation is not
 * overwritten by the first checklist emission.
 */
package com.valraren.tda.components.checklist.fragments.list.operations

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.components.checklist.navigation.ChecklistItems
import com.valraren.tda.core.config.AppConfig
import io.reactivex.functions.Consumer
import java.util.Locale

class ChecklistEditFragment : ChecklistBaseOperationsFragment() {

    /**
     * Kept across recreation under CHECKLIST_DEFAULT and refreshed from each loaded checklist.
     */
    private var defaultChecklist: Boolean = false

    /**
     * Set true when a saved bundle exists, consumed by the next checklist emission and then reset.
     * Only that one emission skips overwriting the field.
     */
    private var nameRestored: Boolean = false

    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        binding.etChecklistName.contentDescription =
            stringProvider.getString(R.string.checklist_create_input_field)
    }

    /**
     * Reports the edit event instead of the base class's create event.
     */
    override fun onBecomeVisible() {
        operationsViewModel.onEditChecklistClicked()
    }

    /**
     * Throws IllegalArgumentException with this message if no arguments were set. If the key is
     * absent, Bundle.getLong returns 0. The same id feeds the factory, rename and delete.
     */
    override fun getChecklistId() =
        requireNotNull(arguments) { "checklistId must not be null" }.getLong(CHECKLIST_ID)

    override fun observeViewModel() {

        operationsViewModel.checklist.observe(
            viewLifecycleOwner,
            Observer {
                // Null emissions are ignored. A loaded checklist refreshes the name field (unless
                // it was just restored from saved state), the default flag and the save item.
                it?.also { checklist ->
                    setChecklistName(checklist.name)
                    defaultChecklist = checklist.isDefault
                    if (!nameRestored) {
                        Sydalio.setTextValue(binding.etChecklistName, checklist.name)
                    }
                    nameRestored = false
                    updateSaveButton()
                }
            }
        )

        operationsViewModel.navigationActions.observe(
            viewLifecycleOwner,
            Observer {
                it?.also { action ->
                    when (action) {
                        // The match relies on equality with a newly built ChecklistItems(), so it
                        // holds only if ChecklistItems defines equals to compare by value.
                        ChecklistItems() -> close()
                        else -> navigationHandler.handleAction(action)
                    }
                }
            }
        )
    }

    override fun setupToolbar() {
        with(
            behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
        ) {
            this?.setTitle(
                stringProvider.getString(R.string.travel_checklist_edit_checklist_page_title)
            )
            this?.setMenu(R.menu.checklist_edit_page)

            this?.setMenuEntry(
                R.id.save_checklist,
                stringProvider.getString(R.string.Action_label_save).uppercase(Locale.getDefault()),
                consumer = Consumer {

                    // Sends the current text unchanged; its validity is gated only by the save
                    // item's enabled state.
                    updateChecklistName(this@ChecklistEditFragment.binding.etChecklistName.text.toString())
                    hideKeyboard()
                }
            )

            this?.setMenuEntry(
                R.id.delete_checklist,
                stringProvider.getString(R.string.travel_checklist_delete_checklist),
                consumer = Consumer { showDeleteConfirmation() }
            )

            this?.setNavigation(
                R.drawable.ic_cross_24dp,
                View.OnClickListener { close() },
                stringProvider.getString(R.string.checklist_create_input_close)
            )
        }
    }

    private fun close() {
        hideKeyboard()
        navigateBack()
    }

    private fun deleteChecklist() {
        operationsViewModel.deleteChecklist(getChecklistId())
    }

    private fun showDeleteConfirmation() {
        // The builder is kept in a local so that the cancel callback dismisses this same instance.
        val builder = dialogBuilder
        builder.configure(
            DialogConfig.createFromResources(
                R.string.travel_checklist_confirm_delete_message_title,
                R.string.travel_checklist_confirm_delete_message_description,
                R.string.Action_label_cancel,
                R.string.Action_label_delete,
                { _, _ -> builder.dismiss() },
                { _, _ ->
                    hideKeyboard()
                    deleteChecklist()
                }
            )
        )
        builder.show()
    }

    private fun updateChecklistName(name: String) {
        operationsViewModel.renameChecklist(getChecklistId(), name)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(CHECKLIST_DEFAULT, defaultChecklist)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Without a bundle the current value is kept; a bundle lacking the key gives false.
        defaultChecklist = savedInstanceState?.getBoolean(CHECKLIST_DEFAULT) ?: defaultChecklist
        // The checklist observer is registered in onViewCreated, but LiveData only delivers once
        // the view lifecycle is started, which comes after this call, so the flag is in place
        // before the first emission. For example, after rotation the field holds the restored
        // "Beach trip" and the stored "Beach" is not written over it.
        nameRestored = savedInstanceState != null
    }

    companion object {

        private const val CHECKLIST_ID = "CHECKLIST_ID"
        private const val CHECKLIST_DEFAULT = "CHECKLIST_DEFAULT"

        /**
         * The id goes into arguments rather than a field, so it survives recreation and
         * getChecklistId can read it.
         */
        fun newInstance(checklistId: Long) = ChecklistEditFragment().apply {
            arguments = Bundle().apply {
                putLong(CHECKLIST_ID, checklistId)
            }
        }
    }
}
